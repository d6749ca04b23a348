package com.pelreria.endlessfallingball;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The device's screen, which Robolectric leaves out: the surface holder gives the game's own
 * Thread_class loop a canvas on a bitmap of the view's size and keeps the last frame it posts.
 */
@Implements(SurfaceView.class)
public class ScreenShadow extends ShadowSurfaceView {
    final Holder holder = new Holder();

    @Implementation
    protected SurfaceHolder getHolder() {
        return holder;
    }

    public class Holder extends FakeSurfaceHolder {
        private Bitmap drawing;
        volatile Bitmap frame;

        @Override
        public Canvas lockCanvas() {
            drawing = Bitmap.createBitmap(realView.getWidth(), realView.getHeight(), Bitmap.Config.ARGB_8888);
            return new Canvas(drawing);
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            frame = drawing;
        }

        void created() {
            for (SurfaceHolder.Callback callback : getCallbacks()) callback.surfaceCreated(this);
        }

        void destroyed() {
            for (SurfaceHolder.Callback callback : getCallbacks()) callback.surfaceDestroyed(this);
        }
    }
}
