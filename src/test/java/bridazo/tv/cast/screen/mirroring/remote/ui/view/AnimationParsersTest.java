/*
 * Tests for the animation JSON parsers and for point keyframe animations. Each parser reads from a
 * JsonReader over an okio Buffer, with a composition passed as context. Some parsers expect the
 * caller to have opened the object already, and the tests check that unknown keys, even nested
 * arrays and objects, are skipped whole. The later tests trace keyframe interpolation with
 * concrete frames and values.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.animation.LinearInterpolator;

import androidx.collection.LongSparseArray;
import androidx.collection.SparseArrayCompat;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableTextProperties;
import com.airbnb.lottie.model.content.ShapeFill;
import com.airbnb.lottie.value.Keyframe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import okio.Buffer;

/** The animation JSON parsers and the point keyframes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AnimationParsersTest {
    /**
     * This composition is never initialised, so it serves only as context where frame timing
     * doesn't matter. The timing test builds its own.
     */
    private final LottieComposition composition = new LottieComposition();

    private static JsonReader reader(String json) {
        return new JsonReader(new Buffer().writeUtf8(json));
    }

    private static void assertPoint(float x, float y, PointF point) {
        // Interpolated floats are compared with a 1e-4 tolerance.
        assertEquals(x, point.x, 1e-4f);
        assertEquals(y, point.y, 1e-4f);
    }

    @Test
    public void fillReadsItsNamesAndSkipsUnknownKeys() {
        JsonReader reader = reader("{\"\": \"fill\", \"fillEnabled\": true, \"zz\": [1, {\"q\": 2}]}");
        // FillParser reads only the members of an object that is already open, so the test opens
        // it. hasNext being false afterwards shows the parser consumed every member, including the
        // skipped "zz" value.
        reader.beginObject();
        ShapeFill fill = FillParser.parse(reader, composition);
        assertEquals("fill", fill.getName());
        assertEquals(Path.FillType.WINDING, fill.getFillType());
        assertFalse(reader.hasNext());
        reader.endObject();
    }

    @Test
    public void textStyleReadsItsColorAndDefaultsToNulls() {
        // The colour keyframe [1, 0, 0, 1] is read as r, g, b, a on a 0 to 1 scale, so alpha and
        // red become 0xFF, which gives 0xFFFF0000. The properties not present in the JSON stay
        // null, and an empty object leaves all four null.
        AnimatableTextProperties style = TextStyleParser.parse(
                reader("{\"\": {\"\": {\"k\": [1, 0, 0, 1]}}}"), composition);
        assertEquals(1, style.color.getKeyframes().size());
        assertEquals(0xFFFF0000, ((Keyframe<?>) style.color.getKeyframes().get(0)).startValue);
        assertNull(style.stroke);
        assertNull(style.strokeWidth);
        assertNull(style.tracking);

        AnimatableTextProperties empty = TextStyleParser.parse(reader("{}"), composition);
        assertNull(empty.color);
        assertNull(empty.stroke);
        assertNull(empty.strokeWidth);
        assertNull(empty.tracking);
    }

    @Test
    public void shapeGroupSkipsUnknownValues() {
        // The "zz" array and its nested object are skipped. The name, index and hidden flag are
        // read, and items stays null because no item list is given.
        JsonReader reader = reader("{\"nm\":\"g\",\"zz\":[1,{\"a\":2}],\"ind\":2,\"hd\":true}");
        reader.beginObject();
        ShapeGroup group = ShapeGroupParser.parseGroup(reader, composition);
        assertEquals("g", group.name);
        assertEquals(2, group.index);
        assertTrue(group.hidden);
        assertNull(group.items);
    }

    @Test
    public void rectangleReadsPositionSizeAndDirection() {
        // Position (5, 6) and size (20, 10) are read as points, and direction 3 sets reversed.
        JsonReader reader = reader("{\"p\":{\"k\":[5,6]},\"s\":{\"k\":[20,10]},\"d\":3}");
        reader.beginObject();
        ShapeItem item = RectangleShapeParser.parseRectangle(reader, composition, 0);
        assertPoint(5, 6, item.position.getKeyframes().get(0).startValue);
        assertPoint(20, 10, (PointF) ((Keyframe<?>) item.size.getKeyframes().get(0)).startValue);
        assertTrue(item.reversed);
    }

    @Test
    public void keyframeArraysAreLinearBetweenTheirFrames() {
        // The first keyframe has no "e", so its end frame (10) and end value (10, 20) come from
        // the next keyframe. The second keyframe uses its own "e" (30, 40). Keyframes that differ
        // make the source non-static.
        AnimatableSource<PointF, PointF> position = PointKeyframesParser.parse(reader(
                "{\"k\":[{\"t\":0,\"s\":[0,0]},{\"t\":10,\"s\":[10,20],\"e\":[30,40]}]}"), composition);
        Keyframe<PointF> first = position.getKeyframes().get(0);
        assertFalse(position.isStatic());
        assertEquals(10f, first.endFrame, 0f);
        assertPoint(10, 20, first.endValue);
        assertPoint(30, 40, position.getKeyframes().get(1).endValue);
    }

    @Test
    public void aMotionThatEndsBeforeTheAnimationHoldsItsLastPoint() {
        LottieComposition timed = new LottieComposition();
        // Frames run from 0 to 48 at 24 per second, so progress p maps to frame 48p.
        timed.init(new Rect(), 0, 48, 24, new ArrayList<>(), new LongSparseArray<>(), new HashMap<>(),
                new HashMap<>(), new SparseArrayCompat<>(), new HashMap<>(), new ArrayList<>());
        // The last entry, at frame 36, has no values and only closes the motion, so two keyframes
        // remain. Progress 0.5 is frame 24, halfway through 12 to 36, which gives x = 12 + 0.5 ×
        // 24 = 24. Progress 0.76 is frame 36.48 and 0.9 is frame 43.2, both past the last
        // keyframe, so x holds at 36.
        KeyframeAnimationBase<PointF, PointF> box = PointKeyframesParser.parse(reader("{\"k\":[{\"t\":0,\"s\":[0,0],"
                + "\"e\":[12,0]},{\"t\":12,\"s\":[12,0],\"e\":[36,0]},{\"t\":36}]}"), timed).createAnimation();
        assertEquals(2, box.keyframes.size());
        box.setProgress(0.5f);
        assertPoint(24, 0, box.getValue());
        box.setProgress(0.76f);
        assertPoint(36, 0, box.getValue());
        box.setProgress(0.9f);
        assertPoint(36, 0, box.getValue());
    }

    @Test
    public void pointAndNumberValuesAreScaled() {
        assertPoint(1.0f, 0.4f, (PointF) PointValueParser.INSTANCE.parse(reader("[50, 20, 7]"), 2f));
        // Values are scaled, then rounded with halves going up: 1.5 × 3 = 4.5 becomes 5, and −4.5
        // becomes −4.
        assertEquals(5, RoundingEvaluator.INSTANCE.parse(reader("1.5"), 3f));
        assertEquals(-4, RoundingEvaluator.INSTANCE.parse(reader("-4.5"), 1f));
    }

    @Test
    public void movingKeyframeFollowsItsPath() {
        // The keyframe starts at frame 0 with no end frame and moves from (0, 0) to (10, 0) with a
        // linear interpolator. The start and end differ, so the provider is not static and its
        // animation follows a path: halfway gives (5, 0).
        PointKeyframeProvider provider = new PointKeyframeProvider(Collections.singletonList(new Keyframe<>(
                null, new PointF(0, 0), new PointF(10, 0), new LinearInterpolator(), 0f, null)));
        assertFalse(provider.isStatic());
        KeyframeAnimationBase<PointF, PointF> animation = provider.createAnimation();
        assertTrue(animation instanceof PathValueAnimation);
        animation.setProgress(0.5f);
        assertPoint(5, 0, animation.getValue());
        animation.setProgress(1f);
        assertPoint(10, 0, animation.getValue());
    }

    @Test
    public void staticKeyframeKeepsItsPoint() {
        // A keyframe with a single value makes the provider static, so any progress returns (3,
        // 4).
        PointKeyframeProvider provider = new PointKeyframeProvider(
                Collections.singletonList(new Keyframe<>(new PointF(3, 4))));
        assertTrue(provider.isStatic());
        KeyframeAnimationBase<PointF, PointF> animation = provider.createAnimation();
        animation.setProgress(0.7f);
        assertPoint(3, 4, animation.getValue());
    }
}
