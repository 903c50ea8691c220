/*
 * Parses a vector drawable's XML resource by hand into a list of paths with their fill and stroke
 * settings. It then installs a ShapeDrawable whose shape replays those paths on every draw. The
 * shape reads the path fields at draw time, so callers find a path with findPathByName, change its
 * fillColor, fillAlpha or strokeColor, and invalidate the ImageView to see the new colours. Only
 * the vector element's viewport and size and each path element's attributes are read; groups,
 * transforms and other elements are ignored.
 */
package sdk.surveys.core.graphics.vector;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;
import android.widget.ImageView;

import androidx.core.graphics.PathParser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Draws a vector drawable's paths into an ImageView; change a named path's fields, then invalidate
 * the view to redraw it.
 */
public final class TintableVectorImage {
    /**
     * Namespace URI for the android: attributes read from the parser.
     */
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    /**
     * The colour and alpha fields are public and mutable for tinting; name, path and stroke width
     * are fixed once parsed.
     */
    public static final class VectorPath {
        final String name;
        final Path path;
        public int fillColor;
        public float fillAlpha;
        public int strokeColor;
        final float strokeWidth;

        /**
         * Reads the attributes of the path tag the parser is on. A missing colour defaults to
         * transparent, fillAlpha to 1, and strokeWidth to 0, which turns the stroke pass off.
         */
        VectorPath(XmlResourceParser parser) {
            name = parser.getAttributeValue(ANDROID, "name");
            path = PathParser.createPathFromPathData(parser.getAttributeValue(ANDROID, "pathData"));
            fillColor = parser.getAttributeIntValue(ANDROID, "fillColor", Color.TRANSPARENT);
            fillAlpha = parser.getAttributeFloatValue(ANDROID, "fillAlpha", 1f);
            strokeColor = parser.getAttributeIntValue(ANDROID, "strokeColor", Color.TRANSPARENT);
            strokeWidth = parser.getAttributeFloatValue(ANDROID, "strokeWidth", 0f);
        }
    }

    /**
     * Kept in document order, which is also drawing order, so later paths paint over earlier ones.
     */
    private final List<VectorPath> paths = new ArrayList<>();
    /**
     * The viewport size in vector units, used to scale onto the drawable's bounds; it is 1 when
     * the vector omits it.
     */
    private float viewportWidth;
    private float viewportHeight;

    public TintableVectorImage(Context context, int drawableId, ImageView imageView) throws XmlPullParserException, IOException {
        XmlResourceParser parser = context.getResources().getXml(drawableId);
        // These stay 0 when no vector tag or size is found, which leaves the drawable without an
        // intrinsic size.
        int width = 0;
        int height = 0;
        // Walks every event to the end of the document, so both the vector tag and all path tags,
        // however deep, are seen.
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG && "vector".equals(parser.getName())) {
                viewportWidth = parser.getAttributeFloatValue(ANDROID, "viewportWidth", 1f);
                viewportHeight = parser.getAttributeFloatValue(ANDROID, "viewportHeight", 1f);
                // The size attributes are dimensions, so they go through TypedArray to become
                // pixels. Index 0 is height and index 1 is width, following the array's order.
                TypedArray size = context.getResources().obtainAttributes(parser, new int[]{android.R.attr.height, android.R.attr.width});
                height = size.getDimensionPixelSize(0, 0);
                width = size.getDimensionPixelSize(1, 0);
                // Recycled once read, as TypedArray requires.
                size.recycle();
            } else if (event == XmlPullParser.START_TAG && "path".equals(parser.getName())) {
                paths.add(new VectorPath(parser));
            }
        }
        // Closed after the loop reaches END_DOCUMENT, once every path has been read.
        parser.close();
        ShapeDrawable drawable = new ShapeDrawable(new Shape() {
            @Override
            public void draw(Canvas canvas, Paint paint) {
                // Maps viewport units to pixels. A 24 by 24 viewport drawn into 48 by 48 bounds
                // scales by 2 on both axes; unequal ratios stretch the image.
                canvas.scale(getWidth() / viewportWidth, getHeight() / viewportHeight);
                for (VectorPath path : paths) {
                    // One paint is shared by all paths, so style, colour and alpha are reset for
                    // each path.
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(path.fillColor);
                    // setAlpha replaces the colour's own alpha with the product: a colour alpha of
                    // 255 with fillAlpha 0.5 gives 127.
                    paint.setAlpha((int) (Color.alpha(path.fillColor) * path.fillAlpha));
                    canvas.drawPath(path.path, paint);
                    // The stroke pass uses the stroke colour's own alpha; fillAlpha does not apply
                    // to it.
                    if (path.strokeWidth > 0) {
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(path.strokeWidth);
                        paint.setColor(path.strokeColor);
                        canvas.drawPath(path.path, paint);
                    }
                }
            }
        });
        // The vector's size is the drawable's intrinsic size, so that the ImageView scales it to fit.
        drawable.setIntrinsicWidth(width);
        drawable.setIntrinsicHeight(height);
        imageView.setImageDrawable(drawable);
    }

    /** The path of that name, or null. */
    public VectorPath findPathByName(String name) {
        for (VectorPath path : paths) {
            // Paths without a name never match; the first path with the name wins.
            if (name.equals(path.name)) {
                return path;
            }
        }
        return null;
    }
}
