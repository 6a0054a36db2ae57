package com.zq.qf.ui.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import org.robolectric.RuntimeEnvironment;

import com.zq.qf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GifAnimationDrawableTest {

    @Test
    public void decodesTheLoadingGifIntoItsFrames() throws Exception {
        GifAnimationDrawable gif = new GifAnimationDrawable(RuntimeEnvironment.getApplication()
                .getResources().openRawResource(R.raw.loading));
        assertEquals(2, gif.getNumberOfFrames());
        assertEquals(100, gif.getDuration(0));
        // the file's frames: all index 0 (green), then all index 1 (pale green)
        Bitmap first = ((BitmapDrawable) gif.getFrame(0)).getBitmap();
        Bitmap second = ((BitmapDrawable) gif.getFrame(1)).getBitmap();
        assertEquals(16, first.getWidth());
        assertEquals(0xff2eaa57, first.getPixel(15, 15));
        assertEquals(0xffc8e6c9, second.getPixel(15, 15));
    }

    @Test(expected = IOException.class)
    public void notAGifThrows() throws Exception {
        new GifAnimationDrawable(new ByteArrayInputStream("<html></html>".getBytes()));
    }
}
