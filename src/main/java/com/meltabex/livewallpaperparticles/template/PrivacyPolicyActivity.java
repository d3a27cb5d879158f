/*
 * Shows a privacy policy screen whose title, link and body come from an XML file kept in the app's
 * files directory, with built-in string resources as the fallback. onCreate binds the views and
 * starts PolicyDownloadTask. On the UI thread its onPreExecute records network state and whether a
 * cached copy exists. doInBackground downloads when online and then parses whatever copy is on
 * disk into titleText, linkText and bodyText. onPostExecute picks parsed or built-in text and
 * hands it to showPolicy. The three text fields are the state shared between the background parse
 * and the UI step, and they are read only after doInBackground returns.
 */
package com.meltabex.livewallpaperparticles.template;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tpc.ice.fire.wolf.wallpaper.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Class di lam cho viec lay tu file xml online ve
 * va luu cai file do o trong local, khi vao ko co mang thi doc tu cai file do ra
 */
public class PrivacyPolicyActivity extends Activity {
    /**
     * Used by getTagValue as the index of a tag's first child node.
     */
    public static final int DEFAULT_VALUE = 0;
    public TextView titleView;
    public TextView bodyView;
    public TextView linkView;
    public RelativeLayout progressBarHolder;
    /**
     * Stays null until loadCachedPolicy finds an element, and onPostExecute reads null as nothing
     * parsed.
     */
    public String titleText;
    public String bodyText;
    public String linkText;

    /**
     * Checks existence only, so an empty or unparsable file still returns true.
     */
    public static boolean hasCachedPolicy(final PrivacyPolicyActivity activity) {
        return new File(activity.getFilesDir(), "privacy_policy_online.xml").exists();
    }

    /**
     * Must run on the UI thread because it touches views. The plain title set first is replaced by
     * its HTML rendering in both branches. Any exception is printed, and the views keep whatever
     * was already set.
     */
    public final void showPolicy(final String title, final String link, final String body) {
        try {
            titleView.setText(title);

            // The two-argument fromHtml overload exists from API 24 (N) on, so older devices use
            // the single-argument form.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                titleView.setText(Html.fromHtml(title, Html.FROM_HTML_MODE_COMPACT));
                linkView.setText(Html.fromHtml(link, Html.FROM_HTML_MODE_COMPACT));
                bodyView.setText(Html.fromHtml(body, Html.FROM_HTML_MODE_COMPACT));
            } else {
                titleView.setText(Html.fromHtml(title));
                linkView.setText(Html.fromHtml(link));
                bodyView.setText(Html.fromHtml(body));
            }
            // Turns bare web addresses into link spans, and LinkMovementMethod makes those spans
            // respond to taps.
            Linkify.addLinks(linkView, Linkify.WEB_URLS);
            Linkify.addLinks(bodyView, Linkify.WEB_URLS);
            linkView.setMovementMethod(LinkMovementMethod.getInstance());
            bodyView.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        titleView = (TextView) findViewById(R.id.pp_title_tv);
        bodyView = (TextView) findViewById(R.id.pp_body_tv);
        linkView = (TextView) findViewById(R.id.pp_link_tv);
        progressBarHolder = (RelativeLayout) findViewById(R.id.progress_bar_holder);

        // Runs once per activity creation, so a recreated activity starts a fresh task.
        new PolicyDownloadTask().execute();
    }

    public class PolicyDownloadTask extends AsyncTask<Void, Void, String> {
        /**
         * Taken in onPreExecute before any download, so onPostExecute knows whether a copy existed
         * at start.
         */
        public boolean fileExisted = false;
        public boolean isNetworkConnected = false;

        /**
         * Shared by the download and by loadCachedPolicy, which reassigns inputStream to the file
         * it parses.
         */
        public InputStream inputStream = null;
        public OutputStream outputStream = null;
        public HttpURLConnection connection = null;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressBarHolder.setVisibility(View.VISIBLE);
            // Connectivity is read on the UI thread before the background work starts, and a null
            // service counts as offline.
            ConnectivityManager cm = (ConnectivityManager) PrivacyPolicyActivity.this.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = (cm != null) ? cm.getActiveNetworkInfo() : null;
            isNetworkConnected = ((networkInfo != null) && networkInfo.isConnected());
            fileExisted = hasCachedPolicy(PrivacyPolicyActivity.this);
            Log.v("PRIVACY_POLICY_TAG", "onPreExecute file exists: " + hasCachedPolicy(PrivacyPolicyActivity.this));
        }

        @Override
        public String doInBackground(final Void... voids) {
            Log.v("PRIVACY_POLICY_TAG", "doInBackground");
            // When offline, the download is skipped and only the existing copy is parsed.
            if (isNetworkConnected) {
                try {
                    URL url = new URL("https://policy-host.example/content/thalia_keyboards/privacy_policy/privacy_policy_online.xml");
                    this.connection = (HttpURLConnection) url.openConnection();
                    this.connection.connect();
                    // A non-200 reply returns a message, but the finally block still parses the
                    // old copy. onPostExecute builds its text from the parsed fields, not from
                    // that message.
                    if (this.connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        this.inputStream = this.connection.getInputStream();
                        // Written beside the cached copy, which only a complete download replaces
                        File part = new File(PrivacyPolicyActivity.this.getFilesDir(), "privacy_policy_online.xml.part");
                        this.outputStream = new FileOutputStream(part);
                        // Reads in 4096-byte chunks. read may fill fewer bytes, so only count
                        // bytes are written, and -1 marks the end of the stream.
                        byte data[] = new byte[4096];
                        int count;
                        while ((count = this.inputStream.read(data)) != -1) {
                            // A cancelled task returns null, leaving the cached copy unchanged,
                            // and the finally block still runs.
                            if (isCancelled()) {
                                this.inputStream.close();
                                return null;
                            }
                            this.outputStream.write(data, 0, count);
                        }
                        this.outputStream.close();
                        // The cached file is replaced only after the whole body has been written
                        // and the stream closed.
                        part.renameTo(new File(PrivacyPolicyActivity.this.getFilesDir(), "privacy_policy_online.xml"));
                    } else {
                        return "Server returned HTTP " + this.connection.getResponseCode() + " " + this.connection.getResponseMessage();
                    }

                } catch (MalformedURLException e1) {
                    Log.v("PRIVACY_POLICY_TAG", "e1: " + e1.getMessage());
                    e1.printStackTrace();
                } catch (IOException e2) {
                    Log.v("PRIVACY_POLICY_TAG", "e2: " + e2.getMessage());
                    e2.printStackTrace();
                } finally {
                    try {
                        Log.v("PRIVACY_POLICY_TAG", "finally close streams ");
                        // The output stream may already be closed after a full download, and
                        // closing it a second time has no effect.
                        if (this.outputStream != null) {
                            this.outputStream.close();
                        }
                        if (this.inputStream != null) {
                            this.inputStream.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (this.connection != null) {
                        this.connection.disconnect();
                    }
                    // The cached file is parsed on every exit path, also after errors
                    loadCachedPolicy();
                }
            } else {
                // Offline path: this parses the copy if one exists; otherwise it leaves the fields
                // null.
                loadCachedPolicy();
            }
            // Null is returned after success, after errors and when offline alike.
            return null;
        }

        @Override
        public void onPostExecute(final String result) {
            super.onPostExecute(result);

            // The built-in policy also stands in when nothing was parsed: a failed download and no copy,
            // or a copy that does not parse
            if ((!fileExisted && !isNetworkConnected) || titleText == null) {
                showPolicy(getString(R.string.privacy_policy_tittle_text),
                        getString(R.string.privacy_policy_link_text),
                        getString(R.string.privacy_policy_body_text));
            } else {
                showPolicy(titleText, linkText, bodyText);
            }
            // The progress overlay is hidden only after the text has been set.
            progressBarHolder.setVisibility(View.GONE);
            Log.v("PRIVACY_POLICY_TAG", "onPostExecute file exists: " + hasCachedPolicy(PrivacyPolicyActivity.this));
        }

        /**
         * Runs on the background thread and writes the activity's three text fields, which
         * onPostExecute reads later.
         */
        public final void loadCachedPolicy() {
            if (hasCachedPolicy(PrivacyPolicyActivity.this)) {
                Log.v("PRIVACY_POLICY_TAG", "file exists, parse it ");
                try {
                    // The same path that hasCachedPolicy checks.
                    File fXmlFile = new File(PrivacyPolicyActivity.this.getFilesDir() + "/" + "privacy_policy_online.xml");
                    this.inputStream = new FileInputStream(fXmlFile);
                    DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
                    // Refuse DOCTYPE declarations so that no external entities get resolved
                    try {
                        dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                    } catch (ParserConfigurationException ignored) {
                        // parser does not support this feature
                    }
                    // Entity references are kept as nodes rather than replaced by their text.
                    dbFactory.setExpandEntityReferences(false);
                    DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
                    Document doc = dBuilder.parse(inputStream);
                    // Merges adjacent text nodes so that getTagValue's first child holds the whole
                    // text run.
                    doc.getDocumentElement().normalize();
                    // The document's only element child is its root, so the loop body runs once,
                    // and getElementsByTagName then searches every descendant of the root.
                    NodeList nodeList = doc.getChildNodes();
                    Log.v("PRIVACY_POLICY_TAG", "nodeList = " + nodeList.getLength());
                    for (int i = 0; i < nodeList.getLength(); i++) {
                        Node node = nodeList.item(i);
                        if (node.getNodeType() == Node.ELEMENT_NODE) {
                            final Element element = (Element) node;
                            titleText = getTagValue("privacy_policy_tittle_text", element);
                            linkText = getTagValue("privacy_policy_link_text", element);
                            bodyText = getTagValue("privacy_policy_body_text", element);
                        }
                    }
                } catch (FileNotFoundException e) {
                    Log.e("PRIVACY_POLICY_TAG", e.getMessage());
                } catch (ParserConfigurationException e) {
                    Log.e("PRIVACY_POLICY_TAG", e.getMessage());
                } catch (SAXException e) {
                    Log.e("PRIVACY_POLICY_TAG", e.getMessage());
                } catch (IOException e) {
                    Log.e("PRIVACY_POLICY_TAG", e.getMessage());
                } catch (IllegalArgumentException e) {
                    Log.e("PRIVACY_POLICY_TAG", e.getMessage());
                } finally {
                    if (this.inputStream != null) {
                        try {
                            this.inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        /**
         * Only the first matching tag is used. Example: <privacy_policy_link_text>See
         * site</privacy_policy_link_text> returns "See site", and an empty tag returns "".
         */
        public final String getTagValue(String sTag, Element eElement) {
            Node tag = eElement.getElementsByTagName(sTag).item(0);
            // A missing or empty tag has no text
            if (tag == null || !tag.hasChildNodes()) {
                return "";
            }
            NodeList nlList = tag.getChildNodes();
            // Takes the first child, which after normalize holds the tag's text.
            Node nValue = nlList.item(DEFAULT_VALUE);
            return nValue.getNodeValue();
        }
    }
}
