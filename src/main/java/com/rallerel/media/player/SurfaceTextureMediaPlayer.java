/*
 * Routes video output through a SurfaceTexture and holds at most one texture at a time.
 * setSurfaceTexture and setSurfaceHolder release the previous texture, store the new one and pass
 * a Surface built from it to the base player. While a texture is held, setDisplay and setSurface
 * are ignored, so a plain surface cannot replace the texture-backed one. reset and release run the
 * base behaviour first and then drop the texture. If a render view was set, the texture goes back
 * to it; otherwise it is released directly.
 */
package com.rallerel.media.player;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.rallerel.media.player.utils.SurfaceUtil;
import com.rallerel.media.player.widget.RenderViewCallback;
import com.rallerel.media.player.widget.TextureRenderView;

public class SurfaceTextureMediaPlayer extends AbstractMediaPlayer implements RenderViewCallback {
    public SurfaceTexture surfaceTexture;

    public TextureRenderView renderView;

    public SurfaceTextureMediaPlayer(Uploader uploader) {
        super(uploader);
    }

    @Override
    public void setRenderView(TextureRenderView renderView){
        this.renderView = renderView;
    }

    public void releaseSurfaceTexture() {
        if (surfaceTexture != null) {
            if(renderView != null){
                // the render view takes the texture back instead of releasing it
                renderView.releaseSurfaceTexture(surfaceTexture);
            }else {
                surfaceTexture.release();
            }
            // Clearing the field lets later setDisplay and setSurface calls reach the base player
            // again. It also makes a second call to this method a no-op.
            surfaceTexture = null;
        }
    }

    @Override
    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    @Override
    public void reset() {
        super.reset();
        releaseSurfaceTexture();
    }

    @Override
    public void release() {
        super.release();
        releaseSurfaceTexture();
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        if (surfaceTexture == null) {
            super.setDisplay(sh);
        }
    }

    @Override
    public void setSurface(Surface surface) {
        if (surfaceTexture == null) {
            super.setSurface(surface);
        }
    }

    @Override
    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        // Passing the texture already held, including null twice, returns early so that texture is
        // not released while still in use.
        if (this.surfaceTexture == surfaceTexture) {
            return;
        }
        releaseSurfaceTexture();
        this.surfaceTexture = surfaceTexture;

        // A null texture passes a null Surface to the base player, detaching its output.
        Surface surface = (surfaceTexture != null) ? SurfaceUtil.create(surfaceTexture) : null;
        super.setSurface(surface);
    }

    @Override
    public void setSurfaceHolder(IMgtvRenderView.ISurfaceHolder surfaceHolder) {
        SurfaceTexture surfaceTexture = surfaceHolder.getSurfaceTexture();
        if (this.surfaceTexture == surfaceTexture) {
            return;
        }
        releaseSurfaceTexture();
        this.surfaceTexture = surfaceTexture;

        // Here the Surface comes from the holder's openSurface rather than being built from the
        // texture.
        Surface surface = (surfaceTexture != null) ? surfaceHolder.openSurface() : null;
        super.setSurface(surface);
    }
}
