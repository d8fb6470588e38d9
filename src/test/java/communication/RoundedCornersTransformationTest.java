/*
 * Rounds the same red 100×100 bitmap with a small and a large corner size and checks a pixel near
 * the top-left corner: opaque under the small corner, transparent under the large one.
 */
package communication;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Image corners: each transformation rounds with its own corner size, as the news and chat lists give it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundedCornersTransformationTest {

    @Test
    public void eachTransformationRoundsWithItsOwnCornerSize() {
        RoundedCornersTransformation small = new RoundedCornersTransformation(RuntimeEnvironment.getApplication(), 2);
        RoundedCornersTransformation large = new RoundedCornersTransformation(RuntimeEnvironment.getApplication(), 40);
        // The bitmap is fully opaque red, so any alpha of 0 afterwards comes from the rounding.
        Bitmap image = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);

        // BitmapPoolAdapter keeps no bitmaps, so each transform gets a newly allocated one; (5, 5)
        // is kept by the 2 corner but cut away by the 40 corner.
        assertEquals(255, Color.alpha(small.transform(new BitmapPoolAdapter(), image, 100, 100).getPixel(5, 5)));
        assertEquals(0, Color.alpha(large.transform(new BitmapPoolAdapter(), image, 100, 100).getPixel(5, 5)));
    }
}
