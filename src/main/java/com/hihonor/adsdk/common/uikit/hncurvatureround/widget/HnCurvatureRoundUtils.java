/*
 * Builds Android Path outlines for rectangles: a plain rect, an ordinary rounded rect, or a
 * "curvature" outline whose corners are three cubic Béziers each. The system round type is read
 * once from the integer resource "hn_uikit_round_type" in package "androidhnext" and cached in
 * sSystemRoundType. When that resource is absent, the type falls back to TYPE_CURVATURE_ROUND. The
 * public methods first initialise that type and then call getRoundPath, which picks the shape. The
 * curvature shape is built at the origin by setCurvaturePath from the radius-scaled array that
 * getControlArray returns, and is then shifted into place.
 */
package com.hihonor.adsdk.common.uikit.hncurvatureround.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * 曲率圆角辅助类
 *
 */

public class HnCurvatureRoundUtils {

    /**
     * 无法获取系统圆角类型时，是否使用曲率圆角标识
     *
     */
    public static final int TYPE_CURVATURE_ROUND = 1;

    /**
     * Indices into the eight-element control array built by getControlArray.
     */
    private static final int ARRAY_INDEX_0 = 0;

    private static final int ARRAY_INDEX_1 = 1;

    private static final int ARRAY_INDEX_2 = 2;

    private static final int ARRAY_INDEX_3 = 3;

    private static final int ARRAY_INDEX_4 = 4;

    private static final int ARRAY_INDEX_5 = 5;

    private static final int ARRAY_INDEX_6 = 6;

    private static final int ARRAY_INDEX_7 = 7;

    /**
     * Together with the constants below, these are multiplied by the corner radius; this first one
     * is only the upper clamp for the size ratio stored at index 0.
     */
    private static final float CONSTRAINT_POINT_0 = 1.16f;

    private static final float CONSTRAINT_POINT_1 = 0.836f;

    private static final float CONSTRAINT_POINT_2 = 0.674f;

    private static final float CONSTRAINT_POINT_3 = 0.046f;

    private static final float CONSTRAINT_POINT_4 = 0.511f;

    private static final float CONSTRAINT_POINT_5 = 0.133f;

    private static final float CONSTRAINT_POINT_6 = 0.348f;

    private static final float CONSTRAINT_POINT_7 = 0.220f;

    private static final float NUMBER_2 = 2.0f;

    /**
     * A value of 0 means not read yet; if the resource itself yields 0, the lookup is repeated on
     * every call.
     */
    private static int sSystemRoundType;

    /**
     * Only static helpers, so no instances are created.
     */
    private HnCurvatureRoundUtils() {
    }

    /**
     * 创建曲率圆角控制点
     *
     * @param cornerRadius  radius
     * @param width         宽
     * @param height        高
     * @param maxMixRadius  最大圆角
     * @return float[] 控制点数组
     */
    private static float[] createRoundControl(float cornerRadius, float width, float height, float maxMixRadius) {
        // The ratio is the smaller side over twice the original radius; for example 60x30 with
        // maxMixRadius 40 gives min(0.75, 1.5) = 0.75.
        return getControlArray(cornerRadius, Math.min(height / maxMixRadius, width / maxMixRadius));
    }

    /**
     * 获取曲率圆角路径
     *
     * @param resources  resources
     * @param rectF      rectF
     * @param cornerRadius cornerRadius
     * @return path
     */
    @Deprecated
    public static Path getCurvatureRoundPath(final Resources resources, final RectF rectF, float cornerRadius) {
        // A null or empty rect returns a new empty Path without reading the round type.
        if (rectF == null || rectF.isEmpty()) {
            return new Path();
        }
        initRoundType(resources);
        return getCurvatureRoundPath(resources, rectF.left, rectF.top, rectF.right, rectF.bottom,
            cornerRadius);
    }

    private static Path getRoundPath(Path out, int defaultForm, float startX, float startY, float
        endX, float endY, float cornerRadius) {
        // The size is truncated to whole pixels, e.g. 100.7 becomes 100; the curvature outline
        // uses these int sizes.
        int width = (int) (endX - startX);
        int height = (int) (endY - startY);

        // A supplied Path is reused and cleared of earlier contours; null allocates a new one.
        if (out == null) {
            out = new Path();
        } else {
            out.reset();
        }

        // A zero or negative radius gives a sharp-cornered rectangle.
        if (Float.compare(cornerRadius, 0.0f) <= 0) {
            out.addRect(startX, startY, endX, endY, Path.Direction.CW);
            return out;
        }

        float maxMixRadius = cornerRadius * NUMBER_2;
        float halfWidth = width / NUMBER_2;
        float halfHeight = height / NUMBER_2;
        // The curvature shape needs both the cached system type and the requested form to equal 1.
        boolean isCurvatureRound = sSystemRoundType == TYPE_CURVATURE_ROUND && defaultForm == TYPE_CURVATURE_ROUND;

        // 曲率圆角仅用于非正圆形状，其余情况使用普通圆角
        boolean useCurvaturePath = isCurvatureRound && (width != height
            || Float.compare(maxMixRadius, width) < 0);
        // For example, a 100x100 square with radius 50 has maxMixRadius 100, which is not below
        // 100, so it falls back to addRoundRect; with radius 20 it uses the curvature path.
        if (!useCurvaturePath) {
            out.addRoundRect(startX, startY, endX, endY, cornerRadius, cornerRadius, Path.Direction.CW);
            return out;
        }

        float radius = cornerRadius;
        // The radius is clamped to half the shorter side; for 60x30 with radius 20, 40 > 30 gives
        // radius 15, while maxMixRadius stays 40.
        if (maxMixRadius > width || maxMixRadius > height) {
            radius = Math.min(halfWidth, halfHeight);
        }
        float[] roundPoint = createRoundControl(radius, width, height, maxMixRadius);
        setCurvaturePath(roundPoint, width, height, out);
        // The curvature outline is drawn from (0,0), so it is shifted by the start point when
        // either coordinate is positive.
        if (startX > 0 || startY > 0) {
            out.offset(startX, startY);
        }
        return out;
    }

    /**
     * 按类型获取圆角路径
     *
     * @param context context
     * @param out out
     * @param defaultForm  圆角类型
     * @param rectF rectF
     * @param cornerRadius  cornerRadius
     * @return path
     */
    public static Path getRoundPathWithType(final Context context, Path out, int defaultForm,
        final RectF rectF, float cornerRadius) {
        // Here the caller's out Path is neither reset nor returned; a new empty Path comes back
        // instead.
        if (rectF == null || rectF.isEmpty()) {
            return new Path();
        }
        initRoundType(context);
        return getRoundPath(out, defaultForm, rectF.left, rectF.top, rectF.right, rectF.bottom,
            cornerRadius);
    }

    /**
     * 初始化系统圆角类型
     *
     * @param context context
     */
    private static void initRoundType(final Context context) {
        if (context == null) {
            return;
        }
        // The resources are only queried while the cached type is still 0.
        if (sSystemRoundType == 0) {
            initRoundType(context.getResources());
        }
    }

    /**
     * Traces the corners in the order top-left, top-right, bottom-right, bottom-left, each as
     * three cubics, with straight edges between them; close() adds the final left edge back to (0,
     * c0).
     */
    private static void setCurvaturePath(float[] control, float width, float height, Path path) {
        path.moveTo(0, control[ARRAY_INDEX_0]);
        path.cubicTo(0, control[ARRAY_INDEX_1], control[ARRAY_INDEX_3],
            control[ARRAY_INDEX_2], control[ARRAY_INDEX_5], control[ARRAY_INDEX_4]);
        path.cubicTo(control[ARRAY_INDEX_7], control[ARRAY_INDEX_6], control[ARRAY_INDEX_6],
            control[ARRAY_INDEX_7], control[ARRAY_INDEX_4], control[ARRAY_INDEX_5]);
        path.cubicTo(control[ARRAY_INDEX_2], control[ARRAY_INDEX_3], control[ARRAY_INDEX_1],
            0, control[ARRAY_INDEX_0], 0);
        // When 2 * c0 >= width the two top corners meet, so the straight top edge is skipped; the
        // same test guards each edge below.
        if (control[ARRAY_INDEX_0] < width - control[ARRAY_INDEX_0]) {
            path.lineTo(width - control[ARRAY_INDEX_0], 0);
        }
        path.cubicTo(width - control[ARRAY_INDEX_1], 0, width - control[ARRAY_INDEX_2],
            control[ARRAY_INDEX_3], width - control[ARRAY_INDEX_4], control[ARRAY_INDEX_5]);
        path.cubicTo(width - control[ARRAY_INDEX_6], control[ARRAY_INDEX_7], width
            - control[ARRAY_INDEX_7], control[ARRAY_INDEX_6], width - control[ARRAY_INDEX_5],
            control[ARRAY_INDEX_4]);
        path.cubicTo(width - control[ARRAY_INDEX_3], control[ARRAY_INDEX_2], width,
            control[ARRAY_INDEX_1], width, control[ARRAY_INDEX_0]);
        if (control[ARRAY_INDEX_0] < height - control[ARRAY_INDEX_0]) {
            path.lineTo(width, height - control[ARRAY_INDEX_0]);
        }
        path.cubicTo(width, height - control[ARRAY_INDEX_1], width - control[ARRAY_INDEX_3],
            height - control[ARRAY_INDEX_2], width - control[ARRAY_INDEX_5],
            height - control[ARRAY_INDEX_4]);
        path.cubicTo(width - control[ARRAY_INDEX_7], height - control[ARRAY_INDEX_6], width
            - control[ARRAY_INDEX_6], height - control[ARRAY_INDEX_7], width - control[ARRAY_INDEX_4],
            height - control[ARRAY_INDEX_5]);
        path.cubicTo(width - control[ARRAY_INDEX_2], height - control[ARRAY_INDEX_3],
            width - control[ARRAY_INDEX_1], height, width - control[ARRAY_INDEX_0], height);
        if (width - control[ARRAY_INDEX_0] > control[ARRAY_INDEX_0]) {
            path.lineTo(control[ARRAY_INDEX_0], height);
        }
        path.cubicTo(control[ARRAY_INDEX_1], height, control[ARRAY_INDEX_2], height
            - control[ARRAY_INDEX_3], control[ARRAY_INDEX_4], height - control[ARRAY_INDEX_5]);
        path.cubicTo(control[ARRAY_INDEX_6], height - control[ARRAY_INDEX_7], control
            [ARRAY_INDEX_7], height - control[ARRAY_INDEX_6], control[ARRAY_INDEX_5], height
            - control[ARRAY_INDEX_4]);
        path.cubicTo(control[ARRAY_INDEX_3], height - control[ARRAY_INDEX_2], 0, height
            - control[ARRAY_INDEX_1], 0, height - control[ARRAY_INDEX_0]);
        path.close();
    }

    private static void initRoundType(final Resources resources) {
        if (resources == null) {
            return;
        }
        if (sSystemRoundType == 0) {
            // getIdentifier returns 0 when no such resource exists, which leads to the curvature
            // default.
            int resourceId = resources.getIdentifier("hn_uikit_round_type", "integer",
                    "androidhnext");
            if (resourceId > 0) {
                sSystemRoundType = resources.getInteger(resourceId);
            } else {
                sSystemRoundType = TYPE_CURVATURE_ROUND;
            }
        }
    }

    private static float[] getControlArray(float cornerRadius, float maxMixRadius) {
        // Clamps the ratio into [1, 1.16]; the negated comparison also turns NaN into 1.16. For
        // example 0.75 becomes 1.0 and 2.5 becomes 1.16.
        if (!(maxMixRadius < CONSTRAINT_POINT_0)) {
            maxMixRadius = CONSTRAINT_POINT_0;
        }
        if (maxMixRadius < 1.0f) {
            maxMixRadius = 1.0f;
        }
        float[] controlArr = new float[8];
        // Only index 0 depends on the shape's size; the other entries are fixed ratios.
        controlArr[0] = maxMixRadius;
        controlArr[1] = CONSTRAINT_POINT_1;
        controlArr[2] = CONSTRAINT_POINT_2;
        controlArr[3] = CONSTRAINT_POINT_3;
        controlArr[4] = CONSTRAINT_POINT_4;
        controlArr[5] = CONSTRAINT_POINT_5;
        controlArr[6] = CONSTRAINT_POINT_6;
        controlArr[7] = CONSTRAINT_POINT_7;
        // Every entry is scaled by the radius; with radius 15 and ratio 1.0, index 0 becomes 15
        // and index 1 becomes 12.54.
        for (int i = 0; i < controlArr.length; i++) {
            controlArr[i] = controlArr[i] * cornerRadius;
        }
        return controlArr;
    }

    /**
     * 创建曲率圆角Path
     *
     * @param resources  Resources
     * @param left       左边界
     * @param top        上边界
     * @param right      右边界
     * @param bottom     下边界
     * @param cornerRadius 圆角半径
     * @return path
     */
    @Deprecated
    public static Path getCurvatureRoundPath(final Resources resources, float left, float top,
        float right, float bottom, float cornerRadius) {
        initRoundType(resources);
        // Always asks for the curvature form; the cached system type still decides whether that
        // form is used.
        return getRoundPath(null, TYPE_CURVATURE_ROUND, left, top, right, bottom, cornerRadius);
    }
}
