/*
 * Runs an animated particle live wallpaper. The service gives out one engine per wallpaper
 * instance. The engine reads its settings from several shared preference files, builds a list of
 * particles with scaled bitmaps plus a scaled background, and redraws them in a loop driven by the
 * handler's message 0. Each frame can move the particles along one of eight directions by speed
 * times elapsed seconds, restart those that leave the screen, and paint the background and then
 * the particles onto the locked surface canvas. Surface, visibility and touch callbacks set the
 * screen size, rebuild state, start or stop the loop, and add extra particles.
 */
package com.meltabex.livewallpaperparticles.template;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Message;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import app.wallpaper.particle.model.Particle;

import com.tpc.ice.fire.wolf.wallpaper.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Hands the system a new engine for each wallpaper instance.
 */
public class MyWallpaper extends WallpaperService {
  @Override
  public Engine onCreateEngine() {
    return new WallpaperEngine();
  }



  /**
   * Holds all per-instance state; every method here reads and writes these public fields directly.
   */
  public class WallpaperEngine extends Engine {

    public SurfaceHolder surfaceHolder;
    public Calendar today;
    public Calendar targetDate;
    /**
     * Whole days from today's midnight to a fixed month and day, set in onVisibilityChanged.
     */
    public int daysLeft = 0;
    /**
     * Movement pattern used by the switch in drawFrame; in preset mode it also selects the preset.
     */
    public int direction;
    public int particleCount;
    /**
     * Number of particles setupWallpaper creates; drawFrame drops particles only while the list
     * holds more than density + 10.
     */
    public int density;
    public int backgroundIndex;
    public int speed;
    /**
     * Base particle width in density-independent units; it is multiplied by displayDensity to get
     * pixels.
     */
    public int size = 0;
    public Paint textPaint;
    /**
     * True only between lockCanvas and unlockCanvasAndPost inside drawFrame.
     */
    public boolean locked = false;
    public float displayDensity;

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
      @Override
      public void handleMessage(Message msg) {
        switch (msg.what) {
          case 0:
            try {
              drawFrame();
            } catch (Throwable th) {
              th.printStackTrace();
              // A failed frame returns before re-posting, so the loop stops until
              // onVisibilityChanged sends message 0 again.
              return;
            }
            // keep redrawing while the wallpaper is visible
            if (isVisible()) {
                // A zero delay queues the next frame behind any pending messages, so frames follow
                // each other as fast as drawing allows.
                handler.sendEmptyMessageDelayed(0, 0);
            }
            break;
        }
      }
    };
    /**
     * Drawn in list order, so later particles paint over earlier ones.
     */
    public ArrayList<Particle> particles = new ArrayList<Particle>();
    /**
     * Unscaled source bitmaps; each new particle picks one at random and gets its own scaled copy.
     */
    public ArrayList<Bitmap> particleBitmaps = new ArrayList<>();
    /**
     * Reused for every particle in drawFrame and reset by setTranslate each time.
     */
    public Matrix matrix = new Matrix();
    public Bitmap background;
    public Bitmap particleBitmap;
    public Paint paint;
    public long startTime;
    /**
     * Time of the previous frame, used to turn pixels-per-second speeds into per-frame steps.
     */
    public long lastFrameTime;
    /**
     * Set only in onSurfaceChanged; zero until the first surface change.
     */
    public int screenWidth;
    public int screenHeight;

    public WallpaperEngine() {
      // Resets counter "c" to "1" for each new engine, so onVisibilityChanged may rerun
      // setupWallpaper on its next three visible transitions.
      SharedPreferences sharedPreferences = getSharedPreferences("cc", Context.MODE_PRIVATE);
      sharedPreferences.edit().putString("c", "1").apply();
      surfaceHolder = getSurfaceHolder();


      // Pixels per density-independent unit, for example 2.0 on a screen with twice the baseline
      // density.
      displayDensity = getResources().getDisplayMetrics().density;
    }

    /**
     * Rebuilds paints, settings, particles and background from scratch and can run many times.
     * screenWidth and screenHeight must already be set, because particle placement and background
     * scaling use them.
     */
    public final void setupWallpaper() {
      paint = new Paint();
      paint.setFilterBitmap(true);
      paint.setAntiAlias(true);

      textPaint = new Paint();
      textPaint.setFilterBitmap(true);
      textPaint.setAntiAlias(true);
      textPaint.setTextSize(300);
      textPaint.setColor(Color.WHITE);


      // Settings are stored as strings and parsed here; a non-integer value throws
      // NumberFormatException, which onSurfaceChanged and onVisibilityChanged catch and print.
      direction = Integer.parseInt(getSharedPreferences("predefinedWallpaper", Context.MODE_PRIVATE).getString("direction", "1"));
      particleCount = Integer.parseInt(getSharedPreferences("particleNum", Context.MODE_PRIVATE).getString("PN", getString(R.string.particle_num)));
      density = Integer.parseInt(getSharedPreferences("customiseWallpaper", Context.MODE_PRIVATE).getString("density", getString(R.string.low)));
      backgroundIndex = Integer.parseInt(getSharedPreferences("customiseWallpaper", Context.MODE_PRIVATE).getString("BG", "1"));
      speed = Integer.parseInt(getSharedPreferences("customiseWallpaper", Context.MODE_PRIVATE).getString("speed", getString(R.string.slow)));
      size = Integer.parseInt(getSharedPreferences("customiseWallpaper", Context.MODE_PRIVATE).getString("size", getString(R.string.small)));

      // Midnight of the current day; onVisibilityChanged recomputes it the same way.
      today = Calendar.getInstance();
      today.set(Calendar.HOUR_OF_DAY, 0);
      today.set(Calendar.MINUTE, 0);
      today.set(Calendar.SECOND, 0);
      today.set(Calendar.MILLISECOND,0);

      // In preset mode ("type" is "1"), "pw" replaces direction, and each case overrides size,
      // density, speed, particle count and background. A "pw" outside 1 to 8 matches no case and
      // keeps the values read above.
      if (getSharedPreferences("activity", Context.MODE_PRIVATE).getString("type", "0").equals("1")) {
        direction = Integer.parseInt(getSharedPreferences("predefinedWallpaper", Context.MODE_PRIVATE).getString("pw", "1"));
        switch (direction) {
          case 1:
            size = Integer.parseInt(getString(R.string.small));
            density = Integer.parseInt(getString(R.string.medium_density));
            speed = Integer.parseInt(getString(R.string.medium));
            particleCount = 2;
            backgroundIndex = 1;

            break;
          case 2:
            size = Integer.parseInt(getString(R.string.medium_size));
            density = Integer.parseInt(getString(R.string.medium_density));
            speed = Integer.parseInt(getString(R.string.fast));
            particleCount = 3;
            backgroundIndex = 2;

            break;
          case 3:
            size = Integer.parseInt(getString(R.string.big));
            density = Integer.parseInt(getString(R.string.low));
            speed = Integer.parseInt(getString(R.string.medium));
            particleCount = 5;
            backgroundIndex = 3;
            break;
          case 4:
            size = Integer.parseInt(getString(R.string.medium_size));
            density = Integer.parseInt(getString(R.string.low));
            speed = Integer.parseInt(getString(R.string.slow));
            particleCount = 2;
            backgroundIndex = 4;
            break;
          case 5:
            size = Integer.parseInt(getString(R.string.medium_size));
            density = Integer.parseInt(getString(R.string.medium_density));
            speed = Integer.parseInt(getString(R.string.medium));
            particleCount = 4;
            backgroundIndex = 5;
            break;
          case 6:
            size = Integer.parseInt(getString(R.string.small));
            density = Integer.parseInt(getString(R.string.high));
            speed = Integer.parseInt(getString(R.string.slow));
            particleCount = 6;
            backgroundIndex = 6;
            break;
          case 7:
            size = Integer.parseInt(getString(R.string.medium_size));
            density = Integer.parseInt(getString(R.string.medium_density));
            speed = Integer.parseInt(getString(R.string.fast));
            particleCount = 5;
            // Backgrounds 7 and 8 are used only when the background_num resource is above 6;
            // otherwise background 1 is used.
            if (Integer.parseInt(getString(R.string.background_num)) > 6) {
              backgroundIndex = 7;
            } else {
              backgroundIndex = 1;
            }

            break;
          case 8:
            size = Integer.parseInt(getString(R.string.small));
            density = Integer.parseInt(getString(R.string.medium_density));
            speed = Integer.parseInt(getString(R.string.medium));
            particleCount = 6;
            if (Integer.parseInt(getString(R.string.background_num)) > 6) {
              backgroundIndex = 8;
            } else {
              backgroundIndex = 1;
            }

            break;
        }

        // Preset mode loads particle_1 through particle_N, where N is the preset's count, ignoring
        // per-particle enabled flags.
        particleBitmaps = new ArrayList<>();
        for (int i = 0; i < particleCount; i++) {
          particleBitmap = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("particle_" + (i + 1), "drawable", getPackageName()));
          particleBitmaps.add(particleBitmap);
        }

      }

      boolean[] particleEnabled = new boolean[particleCount];
      // In custom mode, each index i is included when "PNN_i" is "1", missing, or unparsable. For
      // example, with a count of 3 and PNN_1 set to "0", particle_1 and particle_3 are loaded. For
      // any other type value, neither block runs and the list from a previous call stays.
      if (getSharedPreferences("activity", Context.MODE_PRIVATE).getString("type", "0").equals("0")) {
        particleBitmaps = new ArrayList<>();
        for (int i = 0; i < particleCount; i++) {
          try {
            int enabled = Integer.parseInt(getSharedPreferences("particleNum", Context.MODE_PRIVATE).getString("PNN_" + i, "1"));
            if (enabled == 1) {
              particleBitmap = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("particle_" + (i + 1), "drawable", getPackageName()));
              particleBitmaps.add(particleBitmap);
            }
          } catch (Exception e) {
            e.printStackTrace();
            particleBitmap = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("particle_" + (i + 1), "drawable", getPackageName()));
            particleBitmaps.add(particleBitmap);
          }
        }
      }

      // With no source bitmaps, the list stays empty and only the background is drawn.
      particles.clear();
      if (particleBitmaps.size()>0)
      for (int i = 0; i < density; i++) {
        // Index in [0, size), so every source bitmap is a valid pick.
        int randomNum = (int) (Math.random() * particleBitmaps.size());
        Bitmap bitmap = particleBitmaps.get(randomNum);
        Particle particle = new Particle();
        Particle.bitmapCache = new HashMap<>();
        float particleSize = size;
        // Adds up to 20 random pixels to the base width; for example, size 30 at density 2.0 gives
        // widths of 60 to 79.
        particle.width = (int) ((float) Math.random() * 20 + particleSize * displayDensity);
        // the bitmap's height to width, so the particle keeps its shape
        float aspect = (float) bitmap.getHeight() / bitmap.getWidth();
        particle.height = (int) (particle.width * aspect);
        // Drift is pixels per frame, not scaled by time. Truncation gives -0.5, 0 or 0.5 at
        // density 20, and -1, 0 or 1 at 60. Otherwise it gives -2 to 1, with -3 only when random
        // returns exactly 0.
        if (density == 20) {
          particle.drift = (int) (Math.random() * 4 - 2) / 2f;
        } else if (density == 60) {
          particle.drift = (int) (Math.random() * 4 - 2);
        } else {
          particle.drift = (int) (Math.random() * 5 - 3);
        }
        // Runs after width and height are set; it receives the screen size and the settings read
        // above.
        particle.initializeParticle(screenWidth, screenHeight, direction, speed, size, displayDensity);
        // Starting angle is 45 to 135 degrees; spin is 90 to 270 degrees per second.
        particle.rotation = (float) Math.random() * 90 + 45;
        particle.rotationSpeed = (float) Math.random() * 180 + 90;
        // The scaled copy is looked up by width in the shared cache; a new one is created and
        // stored only on a miss.
        if ((particle.bitmap = Particle.bitmapCache.get(particle.width)) == null) {
          particle.bitmap = Bitmap.createScaledBitmap(bitmap, particle.width, particle.height, true);
          Particle.bitmapCache.put(particle.width, particle.bitmap);
        }
        particles.add(particle);
      }

      // Starting both clocks now keeps the first frame's deltaTime down to the setup-to-draw gap.
      lastFrameTime = startTime = System.currentTimeMillis();

      // The resource name is built from the index, for example index 3 loads bg3.
      background = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("bg" + backgroundIndex, "drawable", getPackageName()));
      int bgWidth = background.getWidth();
      int bgHeight = background.getHeight();

      // For example, a 720x1280 background on a 1080x1920 screen gives ratios of 1.5 and 1.5.
      float widthRatio = (float) screenWidth / bgWidth;
      float heightRatio = (float) screenHeight / bgHeight;

      float scaleFactor;

      // Both-larger and both-smaller cases scale by the bigger ratio, so the background covers the
      // screen and overflow is cropped; the 720x1280 example becomes 1080x1920.
      if (bgWidth >= screenWidth && bgHeight >= screenHeight) {
        // Both dimensions are larger, adjust to fit exactly and crop if needed
        scaleFactor = Math.max(widthRatio, heightRatio);
      } else if (bgWidth <= screenWidth && bgHeight <= screenHeight) {
        // Both dimensions are smaller, adjust to fit exactly and crop if needed
        scaleFactor = Math.max(widthRatio, heightRatio);
      } else if (bgWidth > screenWidth && bgHeight <= screenHeight) {
        // For example, a 1500x1000 background on 1080x1920 scales by 1.92 to 2880x1920, matching
        // the screen height.
        scaleFactor = heightRatio;
      } else if (bgHeight > screenHeight && bgWidth <= screenWidth) {
        scaleFactor = widthRatio;
      } else {
        scaleFactor = 1;
      }

      // Scaled dimensions are truncated to whole pixels.
      background = Bitmap.createScaledBitmap(background, (int) (bgWidth * scaleFactor), (int) (bgHeight * scaleFactor), true);
      try {
        // Draws one frame at once so the rebuilt state shows before the handler loop runs;
        // failures are only printed.
        drawFrame();
      } catch (Throwable th) {
        th.printStackTrace();
      }

    }

    /**
     * Renders one frame, called from the handler loop and from setupWallpaper. It clears the
     * canvas, centers the background, advances particles unless the "vi" flag is set, draws them,
     * posts the canvas and resets the flag.
     */
    public final void drawFrame() {
      Canvas canvas = null;
      // Skips locking while a lock from this method is still held.
      if (!locked) {
        canvas = surfaceHolder.lockCanvas();
        // only a canvas that was actually locked has to be posted back
        locked = canvas != null;
      }
      if (canvas != null) {
        try {


          // Clears to transparent so nothing from the previous frame shows through.
          canvas.drawColor(0, PorterDuff.Mode.CLEAR);
          Matrix backgroundMatrix = new Matrix();
          // Centers the background with integer division; a 2880-wide image on a 1080-wide screen
          // is offset by -900, cropping both sides evenly.
          backgroundMatrix.setTranslate((screenWidth - background.getWidth()) / 2, (screenHeight - background.getHeight()) / 2);
          canvas.drawBitmap(background, backgroundMatrix, paint);

          long currentTime = System.currentTimeMillis();
          // At 16 ms between frames, deltaTime is 0.016, so a speed of 300 moves 4.8 pixels.
          // lastFrameTime updates even when movement is skipped, so time spent hidden is never
          // applied as one big step.
          float deltaTime = (float) (currentTime - lastFrameTime) / 1000;
          lastFrameTime = currentTime;
          SharedPreferences sharedPreferences = getSharedPreferences("visibility", Context.MODE_PRIVATE);
          // "vi" is 1 after onVisibilityChanged(false), so the first frame after becoming visible
          // draws particles in place.
          int visibility = sharedPreferences.getInt("vi", 0);

          if (visibility == 0) {
            // Walked from the end, so a particle removed below leaves none unmoved
            for (int i = particles.size() - 1; i >= 0; i--) {
              Particle particle = particles.get(i);


              // Each case moves particles by speed times deltaTime. A particle that passes the
              // edge by a margin of about twice its height goes back to a start position through
              // initializeParticle.
              switch (direction) {


                case 1:

                  // Only this direction also checks isVisible before moving.
                  if (isVisible()) {
                    int randomNum = (int) (Math.random() * particleBitmaps.size());
                    particle.y += particle.speed * deltaTime;
                    particle.x += particle.drift;
                    // Wraps sideways by the particle's width; with width 60 on a 1080 screen, x
                    // below -60 jumps to 1140, and x above 1140 jumps to -60.
                    if (particle.x < -particle.width) {
                      particle.x = screenWidth + particle.width;
                    } else if (particle.x > screenWidth + particle.width) {
                      particle.x = -particle.width;
                    }

                    int height = particle.height;

                    if (particle.y > screenHeight + 2 * height) {
                      // Only touch-spawned particles can make the list longer than density + 10;
                      // otherwise the particle stays and is reused.
                      if (particles.size() > density + 10) {
                        particles.remove(i);
                      }


                      particleBitmaps.get(randomNum);
                      particle.initializeParticle(screenWidth, screenHeight, direction, speed, size, displayDensity);

                    }
                    // Spin accumulates in degrees at rotationSpeed degrees per second.
                    particle.rotation += particle.rotationSpeed * deltaTime;
                  }
                  break;
                // Moves upward with the same sideways wrap; the particle restarts once it is two
                // heights above the top.
                case 2:


                  int randomNum = (int) (Math.random() * particleBitmaps.size());
                  particle.y -= particle.speed * deltaTime;
                  particle.x += particle.drift;

                  if (particle.x < -particle.width) {
                    particle.x = screenWidth + particle.width;
                  } else if (particle.x > screenWidth + particle.width) {
                    particle.x = -particle.width;
                  }

                  if (particle.y < -2 * particle.height) {

                    if (particles.size() > density + 10) {
                      particles.remove(i);
                    }
                    particleBitmaps.get(randomNum);
                    particle.initializeParticle(screenWidth, screenHeight, direction, speed, size, displayDensity);

                  }
                  particle.rotation += particle.rotationSpeed * deltaTime;
                  break;
                // Moves right with half the drift applied vertically, so there is no sideways
                // wrap; it restarts past the right edge.
                case 3:

                  randomNum = (int) (Math.random() * particleBitmaps.size());
                  particle.x += particle.speed * deltaTime;
                  particle.y += particle.drift / 2;
                  if (particle.x > screenWidth + 2 * particle.height) {
                    if (particles.size() > density + 10) {
                      particles.remove(i);
                    }
                    particleBitmaps.get(randomNum);
                    particle.initializeParticle(screenWidth, screenHeight, direction, speed, size, displayDensity);

                  }
                  particle.rotation += particle.rotationSpeed * deltaTime;
                  break;

                // Moves left; it restarts once x is below minus its width and two heights.
                case 4:

                  randomNum = (int) (Math.random() * particleBitmaps.size());
                  particle.x -= particle.speed * deltaTime;
                  particle.y += particle.drift / 2;
                  if (particle.x < -particle.width - 2 * particle.height) {
                    if (particles.size() > density + 10) {
                      particles.remove(i);
                    }
                    particleBitmaps.get(randomNum);
                    particle.initializeParticle(screenWidth, screenHeight, direction, speed, size, displayDensity);

                  }
                  particle.rotation += particle.rotationSpeed * deltaTime;
                  break;
                // Moves diagonally down and right; crossing either the right or the bottom margin
                // restarts it.
                case 5:

                  randomNum = (int) (Math.random() * particleBitmaps.size());
                  particle.x += (particle.speed * deltaTime);
                  particle.y += (particle.speed * deltaTime);
                  if (particle.x > screenWidth + 2 * particle.height || particle.y > screenHeight + 2 * particle.height) {
                    if (particles.size() > density + 10) {
                      particles.remove(i);
                    }
                    particleBitmaps.get(randomNum);
                    particle.initializeParticle(screenWidth, screenHeight, direction, speed, size, displayDensity);

                  }
                  particle.rotation += particle.rotationSpeed * deltaTime;
                  break;

                // Moves diagonally up and left; crossing either the top or the left margin
                // restarts it.
                case 6:
                  randomNum = (int) (Math.random() * particleBitmaps.size());
                  particle.x -= (particle.speed * deltaTime);
                  particle.y -= (particle.speed * deltaTime);
                  if (particle.y < -particle.width - 2 * particle.height || particle.x < -particle.width - 2 * particle.height) {
                    if (particles.size() > density + 10) {
                      particles.remove(i);
                    }
                    particleBitmaps.get(randomNum);
                    particle.initializeParticle(screenWidth, screenHeight, direction, speed, size, displayDensity);

                  }
                  particle.rotation += particle.rotationSpeed * deltaTime;
                  break;

                // Moves diagonally down and left; crossing either the bottom or the left margin
                // restarts it.
                case 7:
                  randomNum = (int) (Math.random() * particleBitmaps.size());
                  particle.x -= (particle.speed * deltaTime);
                  particle.y += (particle.speed * deltaTime);
                  if (particle.y > screenHeight + 2 * particle.height || particle.x < -particle.width - 2 * particle.height) {
                    if (particles.size() > density + 10) {
                      particles.remove(i);
                    }
                    particleBitmaps.get(randomNum);
                    particle.initializeParticle(screenWidth, screenHeight, direction, speed, size, displayDensity);

                  }
                  particle.rotation += particle.rotationSpeed * deltaTime;
                  break;
                // Moves diagonally up and right; crossing either the top or the right margin
                // restarts it.
                case 8:
                  randomNum = (int) (Math.random() * particleBitmaps.size());
                  particle.x += (particle.speed * deltaTime);
                  particle.y -= (particle.speed * deltaTime);
                  if (particle.y < -particle.width - 2 * particle.height || particle.x > screenWidth + 2 * particle.height) {
                    if (particles.size() > density + 10) {
                      particles.remove(i);
                    }
                    particleBitmaps.get(randomNum);
                    particle.initializeParticle(screenWidth, screenHeight, direction, speed, size, displayDensity);

                  }
                  particle.rotation += particle.rotationSpeed * deltaTime;
                  break;
              }

            }
          }

          // Every particle is drawn whether or not it moved this frame.
          for (int i = 0; i < particles.size(); i++) {

            Particle particle = particles.get(i);

            // Preset mode always rotates particles; custom mode rotates only when "rotation" is
            // "1".
            if (getSharedPreferences("activity", Context.MODE_PRIVATE).getString("type", "0").equals("1")) {

              // Rotates around the bitmap's center with its top-left at (x, y); for a 60x40
              // particle at (100,200), the steps are translate (-30,-20), rotate, then translate
              // (130,220).
              matrix.setTranslate(-particle.width / 2, -particle.height / 2);
              matrix.postRotate(particle.rotation);
              matrix.postTranslate(particle.x + particle.width / 2, particle.y + particle.height / 2);

            } else if (Integer.parseInt(getSharedPreferences("customiseWallpaper", Context.MODE_PRIVATE).getString("rotation", "0")) == 1) {
              matrix.setTranslate(-particle.width / 2, -particle.height / 2);
              matrix.postRotate(particle.rotation);
              matrix.postTranslate(particle.x + particle.width / 2, particle.y + particle.height / 2);

            } else {
              // Without rotation, the bitmap's top-left sits at (x, y).
              matrix.setTranslate(particle.x, particle.y);
            }


            // A null paint draws without the filtering and antialiasing set on the background
            // paint.
            canvas.drawBitmap(particle.bitmap, matrix, null);
          }
        } finally {
          // Only a canvas locked in this call is posted back, also when drawing it threw, and the flag
          // is cleared so the next frame locks again.
          if (locked) {
            surfaceHolder.unlockCanvasAndPost(canvas);
            locked = false;
          }
        }
        try {
          // Clears the hidden flag after any frame that got a canvas, so movement resumes from the
          // next frame.
          SharedPreferences sharedPreferences1 = getSharedPreferences("visibility", Context.MODE_PRIVATE);
          sharedPreferences1.edit().putInt("vi", 0).apply();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }


    /**
     * Stores the new size before rebuilding, because setupWallpaper places particles and scales
     * the background from it. A failed setup is printed, and the previous particles and background
     * stay.
     */
    @Override
    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
      Log.e("TAG", "SURFACE CHANGE");
      this.screenWidth = width;
      this.screenHeight = height;
      Log.e("Screen width and height", width + "  " + height);
      try {
        setupWallpaper();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
      super.onVisibilityChanged(visible);
      {

        SharedPreferences sharedPreferences = getSharedPreferences("cc", Context.MODE_PRIVATE);
        int setupCount = Integer.parseInt(sharedPreferences.getString("c", "1"));

        today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND,0);

        targetDate = Calendar.getInstance();
        targetDate.set(today.get(Calendar.YEAR), Calendar.DECEMBER, 25, 0, 0, 0);
        targetDate.set(Calendar.MILLISECOND,0);

        long diff = targetDate.getTimeInMillis() - today.getTimeInMillis();
        // Divides by the milliseconds in a day; a target already passed gives a negative count, so
        // 365 is added, for example -10 becomes 355.
        daysLeft = (int) (diff / (1000 * 60 * 60 * 24));

        if (daysLeft < 0) {
          daysLeft += 365;
        }

        if (visible) {
          // The counter rises only when setup succeeds, so from "1" setup runs at most three more
          // times for this engine.
          if (setupCount < 4) {


            try {
              setupWallpaper();
              sharedPreferences.edit().putString("c", setupCount + 1 + "").apply();
            } catch (Exception e) {
              e.printStackTrace();
            }

          }

          // Starts or restarts the loop; the handler keeps re-posting while isVisible stays true.
          handler.sendEmptyMessage(0);
        } else {
          SharedPreferences sharedPreferences1 = getSharedPreferences("visibility", Context.MODE_PRIVATE);
          // Marks the wallpaper as hidden for drawFrame and drops any queued frame.
          sharedPreferences1.edit().putInt("vi", 1).apply();
          handler.removeMessages(0);
        }
      }
    }

    @Override
    public void onDestroy() {
      super.onDestroy();
      handler.removeMessages(0);

      // Recycle particle bitmaps
      for (Bitmap bitmap : particleBitmaps) {
        if (bitmap != null) {
          bitmap.recycle();
        }
      }

      // Recycle particle bitmaps in the particles list
      for (Particle particle : particles) {
        if (particle.bitmap != null) {
          particle.bitmap.recycle();
          particle.bitmap = null;
        }
      }

      // Recycle background bitmap
      if (background != null) {
        background.recycle();
        background = null;
      }

      // Recycle particle bitmap
      if (particleBitmap != null) {
        particleBitmap.recycle();
        particleBitmap = null;
      }

      // Clear the bitmap cache in the Particle class
      if (Particle.bitmapCache != null && Particle.bitmapCache.size() > 0) {
        Particle.bitmapCache.clear();
        Particle.bitmapCache=null;
      }

      Log.e("TAG", "DESTROY");
    }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder holder) {
      super.onSurfaceDestroyed(holder);
      handler.removeMessages(0);
      Log.e("TAG", "SURFACE");
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
      super.onTouchEvent(event);
      if (Integer.parseInt(getSharedPreferences("customiseWallpaper", Context.MODE_PRIVATE).getString("interactive", "1")) == 1) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
          if (particleBitmaps.size()>0){
                 int randomNum = (int) (Math.random() * particleBitmaps.size());
                 Bitmap bitmap = particleBitmaps.get(randomNum);
                 // spawn a new particle where the screen was touched
                 Particle particle = new Particle();
                 Particle.bitmapCache = new HashMap<>();
                 particle.width = (int) ((float) Math.random() * 20 + size * displayDensity);
                 float aspect = (float) bitmap.getHeight() / bitmap.getWidth();
                 particle.height = (int) (particle.width * aspect);
                 if (density == 20) {
                   particle.drift = (int) (Math.random() * 4 - 2) / 2f;
                 } else if (density == 60) {
                   particle.drift = (int) (Math.random() * 4 - 2);
                 } else {
                   particle.drift = (int) (Math.random() * 5 - 3);
                 }
                 particle.x = event.getX();
                 particle.y = event.getY();
                 particle.speed = (float) Math.random() * 150 + speed * displayDensity;
                 particle.rotation = (float) Math.random() * 90 + 45;
                 particle.rotationSpeed = (float) Math.random() * 180 + 90;
                 if ((particle.bitmap = Particle.bitmapCache.get(particle.width)) == null) {
                   particle.bitmap = Bitmap.createScaledBitmap(bitmap, particle.width, particle.height, true);
                   Particle.bitmapCache.put(particle.width, particle.bitmap);
                 }
                 particles.add(particle);

          }

        }

      }

    }

  }


}
