package com.cyvenor.danmaku.render.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.cyvenor.danmaku.render.engine.control.ControlEvent;
import com.cyvenor.danmaku.render.engine.control.DanmakuConfig;
import com.cyvenor.danmaku.render.engine.control.DanmakuController;
import com.cyvenor.danmaku.render.engine.render.draw.DrawItem;
import com.cyvenor.danmaku.render.engine.render.draw.DrawItemFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.danmaku.BarrageMessage;

/**
 * The comment engine over the video, driven as the vod page's barrage layer drives it
 * (AddDanmakuList: add the comments at the player's position, seek there, start): the engine's
 * view lays the due comments out on its scrolling lines and draws them moving in from the right,
 * and leaves those due later. A plain text item stands in for the page's draw items (which
 * NBBarrageLayerTest draws with), so the lines' places can be read off.
 */
@RunWith(RobolectricTestRunner.class)
public class DanmakuViewTest {

    private static final int TEXT = 7;

    static final class Comment extends BarrageMessage {
        final String content;

        Comment(long time, String content) {
            this.content = content;
            setShowAtTime(time);
            setType(TEXT);
        }
    }

    /** Draws its comment's text where its line puts it, and notes each place it was drawn at. */
    static final class TextItem extends DrawItem<Comment> {
        static final List<String> drawn = new ArrayList<>();
        static final List<Float> lefts = new ArrayList<>();
        private final Paint paint = new Paint();

        @Override
        public int getType() {
            return TEXT;
        }

        @Override
        protected void onBindData(Comment data) {
        }

        @Override
        protected void onMeasure(DanmakuConfig config) {
            setWidth((int) paint.measureText(getData().content));
            setHeight(config.getLayout().getLineHeight());
        }

        @Override
        protected void onDraw(Canvas canvas, DanmakuConfig config) {
            canvas.drawText(getData().content, getLeft(), getTop() + getHeight(), paint);
            drawn.add(getData().content);
            lefts.add(getLeft());
        }
    }

    private DanmakuView view;
    private DanmakuController controller;
    private final Canvas canvas = new Canvas(Bitmap.createBitmap(800, 450, Bitmap.Config.ARGB_8888));

    @Before
    public void setUp() {
        TextItem.drawn.clear();
        TextItem.lefts.clear();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new DanmakuView(activity);
        view.layout(0, 0, 800, 450);
        controller = view.getController();
        controller.registerDrawItemFactory(new DrawItemFactory() {
            @Override
            public int getDrawType() {
                return TEXT;
            }

            @Override
            public DrawItem<? extends BarrageMessage> createDrawItem() {
                return new TextItem();
            }
        });
        controller.addDanmakus(Arrays.asList(new Comment(60_000, "later"), new Comment(0, "hello")), 0);
        controller.seekTo(0);
        controller.start();
    }

    private void drawFrames(int frames) {
        for (int frame = 0; frame < frames; frame++) {
            view.draw(canvas);
        }
    }

    @Test
    public void dueCommentsScrollInAndLaterOnesWait() {
        List<ControlEvent> shown = new ArrayList<>();
        controller.addControlListener(event -> {
            if (event.getType() == ControlEvent.ITEM_SHOW) {
                shown.add(event);
            }
        });
        drawFrames(30);

        assertEquals(1, shown.size());
        assertTrue(TextItem.drawn.contains("hello"));
        assertFalse(TextItem.drawn.contains("later"));
        float first = TextItem.lefts.get(0);
        float last = TextItem.lefts.get(TextItem.lefts.size() - 1);
        assertTrue("moves in from the right edge: " + first + " -> " + last, first <= 800 && last < first);
    }

    @Test
    public void aSeekTakesTheShownCommentsOffAndShowsThoseDueThere() {
        drawFrames(3);
        controller.seekTo(60_000);
        TextItem.drawn.clear();
        drawFrames(3);

        assertEquals(Arrays.asList("later", "later", "later"), TextItem.drawn);
    }
}
