/*
 * A bitmap is rendered through a matrix built from the shown rectangle, the current IMGHoming
 * position and the view size, and touch input is recorded as Op entries kept in picture pixels.
 * drawContent draws the picture, then mosaic strokes with a pixelated shader, then pen, shape and
 * eraser marks in a separate layer, then text on top. onDraw shares it with saveBitmap, which uses
 * a canvas sized to the crop and rotation. Crop uses three rectangles: clip is the applied crop,
 * frame is the one being dragged, and savedClip with savedRotation restores state when CLIP mode
 * is left without doClip. Pinch zoom is clamped to half to four times the fitted scale and
 * animates back when below it.
 */
package com.lorvidor.flychat.picediting.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.lorvidor.flychat.picediting.core.IMGMode;
import com.lorvidor.flychat.picediting.core.IMGText;
import com.lorvidor.flychat.picediting.core.anim.IMGHomingAnimator;
import com.lorvidor.flychat.picediting.core.homing.IMGHoming;

import java.util.ArrayList;
import java.util.List;

/**
 * The editing canvas: shows the picture fitted in the view and lets the user draw on it (pen,
 * box, circle, arrow, eraser), blur parts into mosaic, place text, crop and turn it. Every mark is
 * kept in picture coordinates so it can be undone by kind and the result drawn at full size.
 * Zooming with two fingers springs back to the fitted size through {@link IMGHomingAnimator}.
 */
public class IMGView extends View {
    /**
     * The longer side of the picture is split into this many mosaic cells, so a 4800-pixel side
     * gives 100-pixel cells.
     */
    private static final int MOSAIC_CELLS = 48;
    /**
     * Bit flags shared by hitFrame and moveFrame; EDGE_ALL sets all four and means the whole frame
     * is dragged rather than its edges.
     */
    private static final int EDGE_LEFT = 1;
    private static final int EDGE_TOP = 2;
    private static final int EDGE_RIGHT = 4;
    private static final int EDGE_BOTTOM = 8;
    private static final int EDGE_ALL = 15;

    /** One mark on the picture. */
    private static class Op {
        /**
         * Doodle, mosaic and rubber use path. Box, round and arrow use start and end. Text uses
         * startX/startY as its centre, with text and textSize.
         */
        final IMGMode type;
        final Path path = new Path();
        final int color;
        final float width;
        float startX;
        float startY;
        float endX;
        float endY;
        String text;
        float textSize;

        Op(IMGMode type, int color, float width) {
            this.type = type;
            this.color = color;
            this.width = width;
        }
    }

    private final float density;
    /**
     * Drawing order follows this list, and every undo removes from its end.
     */
    private final List<Op> ops = new ArrayList<>();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Translucent black that dims the picture outside the crop frame.
     */
    private final Paint maskPaint = new Paint();
    private final Matrix matrix = new Matrix();
    private final Matrix inverse = new Matrix();
    /**
     * full is the whole picture in its own pixels, clip the applied crop, frame the crop being
     * edited in CLIP mode, and savedClip the clip held when CLIP mode was entered.
     */
    private final RectF full = new RectF();
    private final RectF clip = new RectF();
    private final RectF frame = new RectF();
    private final RectF savedClip = new RectF();
    private final IMGHomingAnimator homingAnimator = new IMGHomingAnimator();
    private final ScaleGestureDetector scaleDetector;

    private Bitmap image;
    /**
     * Built lazily on the first mosaic draw and dropped whenever a new picture is set.
     */
    private BitmapShader mosaicShader;
    private IMGMode mode = IMGMode.NONE;
    private int penColor = Color.RED;
    private float penWidth = 10f;
    private float rotation;
    private float savedRotation;
    private boolean resetClip;
    /**
     * The on-screen offset, scale and rotation fed to updateMatrix. The animator, the pinch
     * gesture and panning each replace it wholesale.
     */
    private IMGHoming state = new IMGHoming(0, 0, 1, 0);
    /**
     * The mark under the finger. It is already in ops so it shows while being drawn.
     */
    private Op current;
    private Op dragText;
    /**
     * Edge flags captured on ACTION_DOWN in CLIP mode and cleared on up or cancel.
     */
    private int frameEdges;
    /**
     * Last raw screen position of the touch, used for move deltas and panning.
     */
    private float lastX;
    private float lastY;

    public IMGView(Context context) {
        this(context, null);
    }

    public IMGView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        maskPaint.setColor(0x99000000);
        homingAnimator.setDuration(200);
        // Each animation frame replaces state with the animated IMGHoming and redraws.
        homingAnimator.addUpdateListener(animation -> {
            state = (IMGHoming) animation.getAnimatedValue();
            invalidate();
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The scale is clamped between half and four times the fitted scale. A fit of 0.5
                // allows 0.25 to 2.0.
                float fit = fitHoming().scale;
                state = new IMGHoming(state.x, state.y,
                        Math.max(fit / 2, Math.min(fit * 4, state.scale * detector.getScaleFactor())), state.rotate);
                invalidate();
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                // Only a zoom below the fit springs back; a zoom above it stays and can be panned.
                if (state.scale < fitHoming().scale) {
                    homeTo(fitHoming());
                }
            }
        });
    }

    /** Shows a new picture with no marks; null clears the canvas. */
    public void setImageBitmap(Bitmap bitmap) {
        image = bitmap;
        // The shader is made from the old picture, so it must be rebuilt.
        mosaicShader = null;
        ops.clear();
        current = null;
        rotation = 0;
        if (bitmap != null) {
            full.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            clip.set(full);
            frame.set(full);
        }
        homingAnimator.cancel();
        // Set directly rather than animated, so a new picture appears fitted at once.
        state = fitHoming();
        invalidate();
    }

    public IMGMode getMode() {
        return mode;
    }

    /**
     * Entering CLIP shows the whole picture with the crop frame; leaving it any other way than
     * {@link #doClip()} drops the frame's changes.
     */
    public void setMode(IMGMode newMode) {
        if (mode == newMode) {
            return;
        }
        // Leaving CLIP by this route, including cancelClip, restores the crop and rotation saved
        // on entry. doClip avoids this by changing mode itself.
        if (mode == IMGMode.CLIP) {
            clip.set(savedClip);
            rotation = savedRotation;
        }
        mode = newMode;
        if (newMode == IMGMode.CLIP) {
            // Entering CLIP saves clip and rotation and starts the frame at the current crop.
            savedClip.set(clip);
            savedRotation = rotation;
            frame.set(clip);
        }
        // The fit depends on the mode: CLIP shows the full picture with a 0.8 margin, while other
        // modes fit the crop.
        homeTo(fitHoming());
    }

    public void setPenColor(int color) {
        this.penColor = color;
    }

    public void setPenWith(float width) {
        this.penWidth = width;
    }

    public void setResetClip(boolean resetClip) {
        this.resetClip = resetClip;
    }

    /** Crops to the frame and leaves CLIP mode. */
    public void doClip() {
        if (mode != IMGMode.CLIP) {
            return;
        }
        // The frame becomes both the live and the saved crop, and the saved rotation is updated,
        // so both match the new result.
        clip.set(frame);
        savedClip.set(frame);
        savedRotation = rotation;
        mode = IMGMode.NONE;
        homeTo(fitHoming());
    }

    /** Leaves CLIP mode keeping the earlier crop and rotation. */
    public void cancelClip() {
        setMode(IMGMode.NONE);
    }

    /** Frames the whole picture again, upright. */
    public void resetClip() {
        // In CLIP mode only frame and rotation change here. clip waits for doClip, and cancelClip
        // brings back the saved rotation.
        resetClip = true;
        frame.set(full);
        rotation = 0;
        homeTo(fitHoming());
    }

    /** Turns the picture a quarter to the left. */
    public void doRotate() {
        // Rotation accumulates without wrapping, so four turns give -360. normalizedRotation maps
        // it into 0..359 where needed.
        rotation -= 90;
        homeTo(fitHoming());
    }

    /** Removes every mark. */
    public void clearAll() {
        ops.clear();
        invalidate();
    }

    public void addStickerText(IMGText text) {
        if (image == null || text == null || text.isEmpty()) {
            return;
        }
        Op op = new Op(IMGMode.TEXT, text.getColor(), 0);
        op.text = text.getText();
        // The size is divided by the current scale, so the text shows at 24dp on screen while
        // stored in picture pixels. It is placed at the crop centre.
        op.textSize = 24 * density / state.scale;
        op.startX = clip.centerX();
        op.startY = clip.centerY();
        ops.add(op);
        invalidate();
    }

    public void undoDoodle() {
        undo(IMGMode.DOODLE);
    }

    public void undoMosaic() {
        undo(IMGMode.MOSAIC);
    }

    public void undoBox() {
        undo(IMGMode.BOX);
    }

    public void undoRound() {
        undo(IMGMode.ROUND);
    }

    public void undoArrow() {
        undo(IMGMode.ARROW);
    }

    public void undoRubber() {
        undo(IMGMode.RUBBER);
    }

    /** Removes the last mark of any kind. */
    public void undoRevoke() {
        if (!ops.isEmpty()) {
            ops.remove(ops.size() - 1);
            invalidate();
        }
    }

    private void undo(IMGMode type) {
        // Scans from the end, so the newest mark of that kind is removed. Nothing happens when
        // there is none.
        for (int i = ops.size() - 1; i >= 0; i--) {
            if (ops.get(i).type == type) {
                ops.remove(i);
                invalidate();
                return;
            }
        }
    }

    /** Whether the picture was marked, cropped or turned. */
    public boolean isNewBitmap() {
        // RectF.equals compares all four coordinates, so any crop other than the full picture
        // counts. Rotations adding up to full turns do not.
        return image != null && (!ops.isEmpty() || !clip.equals(full) || normalizedRotation() != 0);
    }

    /** The edited picture at full size: cropped, turned and with every mark. */
    public Bitmap saveBitmap() {
        if (image == null) {
            return null;
        }
        // Stops tracking an unfinished stroke; the stroke stays in ops and is saved.
        current = null;
        int rot = normalizedRotation();
        // At 90 or 270 degrees the output swaps width and height, so a 400x300 crop becomes
        // 300x400.
        boolean swap = rot == 90 || rot == 270;
        int width = Math.max(1, Math.round(swap ? clip.height() : clip.width()));
        int height = Math.max(1, Math.round(swap ? clip.width() : clip.height()));
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        // The crop centre is brought to the output centre around the rotation, so the turned crop
        // exactly fills the bitmap.
        canvas.translate(width / 2f, height / 2f);
        canvas.rotate(rot);
        canvas.translate(-clip.centerX(), -clip.centerY());
        drawContent(canvas, clip);
        return out;
    }

    private int normalizedRotation() {
        // Rounds, then wraps into 0..359 even for negatives: -90 gives ((-90 % 360) + 360) % 360 =
        // 270.
        return ((Math.round(rotation) % 360) + 360) % 360;
    }

    private RectF shown() {
        // In CLIP mode the whole picture is shown so the frame can be widened; otherwise only the
        // applied crop is shown.
        return mode == IMGMode.CLIP ? full : clip;
    }

    /** The fitted position for the current crop, rotation and mode. */
    private IMGHoming fitHoming() {
        RectF shown = shown();
        // Before layout or without a picture there is nothing to fit, so scale 1 is returned with
        // the rotation kept.
        if (image == null || getWidth() == 0 || getHeight() == 0 || shown.isEmpty()) {
            return new IMGHoming(0, 0, 1, rotation);
        }
        // A sideways rotation swaps the sides against the view. A 1000x500 area turned 90 degrees
        // in a 1080x1920 view gives min(1080/500, 1920/1000) = 1.92.
        boolean swap = normalizedRotation() % 180 != 0;
        float w = swap ? shown.height() : shown.width();
        float h = swap ? shown.width() : shown.height();
        float margin = mode == IMGMode.CLIP ? 0.8f : 1f;
        return new IMGHoming(0, 0, margin * Math.min(getWidth() / w, getHeight() / h), rotation);
    }

    private void homeTo(IMGHoming target) {
        homingAnimator.cancel();
        // A view not attached or not yet laid out jumps straight to the target.
        if (!isAttachedToWindow() || getWidth() == 0) {
            state = target;
            invalidate();
            return;
        }
        // The animation starts from a copy of the present state, so it begins where the view is.
        homingAnimator.setHomingValues(new IMGHoming(state.x, state.y, state.scale, state.rotate), target);
        homingAnimator.start();
    }

    private void updateMatrix() {
        RectF shown = shown();
        matrix.reset();
        // Order matters: centre the shown area on the origin, rotate and scale about it, then move
        // it to the view centre plus the pan offset. inverse maps touches back to picture pixels.
        matrix.postTranslate(-shown.centerX(), -shown.centerY());
        matrix.postRotate(state.rotate);
        matrix.postScale(state.scale, state.scale);
        matrix.postTranslate(getWidth() / 2f + state.x, getHeight() / 2f + state.y);
        matrix.invert(inverse);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fit depends on the view size, so any animation is cancelled and the view refits at
        // once.
        homingAnimator.cancel();
        state = fitHoming();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (image == null) {
            return;
        }
        updateMatrix();
        canvas.save();
        canvas.concat(matrix);
        drawContent(canvas, shown());
        if (mode == IMGMode.CLIP) {
            // An even-odd fill of the full rectangle with the frame inside shades only the area
            // outside the frame.
            Path outside = new Path();
            outside.setFillType(Path.FillType.EVEN_ODD);
            outside.addRect(full, Path.Direction.CW);
            outside.addRect(frame, Path.Direction.CW);
            canvas.drawPath(outside, maskPaint);
            // strokePaint is shared with mark drawing, so leftover eraser mode and shader are
            // cleared first. Dividing the width by the scale keeps the border 2dp on screen.
            strokePaint.setXfermode(null);
            strokePaint.setShader(null);
            strokePaint.setColor(Color.WHITE);
            strokePaint.setStrokeWidth(2 * density / state.scale);
            canvas.drawRect(frame, strokePaint);
        }
        canvas.restore();
    }

    /** Draws the picture and its marks in picture coordinates, limited to visible. */
    private void drawContent(Canvas canvas, RectF visible) {
        canvas.save();
        // Clipping to the crop keeps marks outside it from showing and from reaching the saved
        // bitmap.
        canvas.clipRect(visible);
        canvas.drawBitmap(image, 0, 0, bitmapPaint);
        for (Op op : ops) {
            // Mosaic strokes go straight onto the picture with the pixelated copy as their shader,
            // so they reveal the coarse picture along the path.
            if (op.type == IMGMode.MOSAIC) {
                strokePaint.setXfermode(null);
                strokePaint.setShader(mosaicShader());
                strokePaint.setStrokeWidth(op.width);
                canvas.drawPath(op.path, strokePaint);
            }
        }
        strokePaint.setShader(null);
        // Pen, shape and eraser marks share one layer, so the eraser's CLEAR removes only those
        // marks and leaves the picture and mosaic beneath.
        int layer = canvas.saveLayer(visible, null);
        for (Op op : ops) {
            drawShape(canvas, op);
        }
        canvas.restoreToCount(layer);
        strokePaint.setXfermode(null);
        for (Op op : ops) {
            if (op.type == IMGMode.TEXT) {
                textPaint.setColor(op.color);
                textPaint.setTextSize(op.textSize);
                // Shifting by half of ascent plus descent centres the text vertically on startY,
                // matching the area hitText tests around that point.
                canvas.drawText(op.text, op.startX, op.startY - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
            }
        }
        canvas.restore();
    }

    private void drawShape(Canvas canvas, Op op) {
        strokePaint.setColor(op.color);
        strokePaint.setStrokeWidth(op.width);
        // Set for each mark because the paint is shared; only rubber gets CLEAR.
        strokePaint.setXfermode(op.type == IMGMode.RUBBER ? new PorterDuffXfermode(PorterDuff.Mode.CLEAR) : null);
        switch (op.type) {
            case DOODLE:
            case RUBBER:
                canvas.drawPath(op.path, strokePaint);
                break;
            case BOX:
                canvas.drawRect(Math.min(op.startX, op.endX), Math.min(op.startY, op.endY),
                        Math.max(op.startX, op.endX), Math.max(op.startY, op.endY), strokePaint);
                break;
            case ROUND:
                canvas.drawOval(Math.min(op.startX, op.endX), Math.min(op.startY, op.endY),
                        Math.max(op.startX, op.endX), Math.max(op.startY, op.endY), strokePaint);
                break;
            case ARROW:
                canvas.drawLine(op.startX, op.startY, op.endX, op.endY, strokePaint);
                // The head lines go back from the tip at 150 degrees either side of the line
                // direction, each four stroke widths long.
                double angle = Math.atan2(op.endY - op.startY, op.endX - op.startX);
                float head = op.width * 4;
                for (double side : new double[]{Math.PI * 5 / 6, -Math.PI * 5 / 6}) {
                    canvas.drawLine(op.endX, op.endY, op.endX + (float) (head * Math.cos(angle + side)),
                            op.endY + (float) (head * Math.sin(angle + side)), strokePaint);
                }
                break;
            default:
                break;
        }
    }

    /** The picture coarsened into square cells, drawn wherever a mosaic stroke goes. */
    private BitmapShader mosaicShader() {
        if (mosaicShader == null) {
            // Shrinking without filtering, then enlarging back to the original size, turns each
            // cell into one flat block, so the shader lines up pixel for pixel with the picture.
            int cell = Math.max(1, Math.max(image.getWidth(), image.getHeight()) / MOSAIC_CELLS);
            Bitmap small = Bitmap.createScaledBitmap(image, Math.max(1, image.getWidth() / cell),
                    Math.max(1, image.getHeight() / cell), false);
            Bitmap mosaic = Bitmap.createScaledBitmap(small, image.getWidth(), image.getHeight(), false);
            mosaicShader = new BitmapShader(mosaic, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        }
        return mosaicShader;
    }

    private static boolean isDrawMode(IMGMode mode) {
        return mode == IMGMode.DOODLE || mode == IMGMode.MOSAIC || mode == IMGMode.BOX
                || mode == IMGMode.ROUND || mode == IMGMode.ARROW || mode == IMGMode.RUBBER;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (image == null) {
            return false;
        }
        updateMatrix();
        // A second finger outside CLIP mode drops any stroke in progress and any text drag, and
        // hands the event to the pinch detector.
        if (event.getPointerCount() > 1 && mode != IMGMode.CLIP) {
            if (current != null) {
                ops.remove(current);
                current = null;
            }
            dragText = null;
            scaleDetector.onTouchEvent(event);
            // When pointer 0 lifts, the position of pointer 1, which stays down, is kept, so the
            // next single-finger move does not jump.
            int keep = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
            lastX = event.getX(keep);
            lastY = event.getY(keep);
            invalidate();
            return true;
        }
        float[] point = {event.getX(), event.getY()};
        // point is the touch in picture pixels and delta the move since the last event in picture
        // units; mapVectors ignores translation.
        inverse.mapPoints(point);
        float[] delta = {event.getX() - lastX, event.getY() - lastY};
        inverse.mapVectors(delta);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mode == IMGMode.CLIP) {
                    frameEdges = hitFrame(point[0], point[1]);
                } else if (isDrawMode(mode)) {
                    float width = penWidth * density / 2 / state.scale;
                    // Mosaic and eraser strokes are three times the pen width, and dividing by the
                    // scale keeps the on-screen width fixed. Pen 10 at density 2 and scale 0.5
                    // gives 20 picture pixels, or 60 for mosaic.
                    current = new Op(mode, penColor, mode == IMGMode.MOSAIC || mode == IMGMode.RUBBER ? width * 3 : width);
                    current.path.moveTo(point[0], point[1]);
                    current.startX = current.endX = point[0];
                    current.startY = current.endY = point[1];
                    ops.add(current);
                } else {
                    // In other modes a touch on a text mark picks it for dragging; otherwise a
                    // move may pan.
                    dragText = hitText(point[0], point[1]);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == IMGMode.CLIP) {
                    moveFrame(delta[0], delta[1]);
                } else if (current != null) {
                    current.path.lineTo(point[0], point[1]);
                    current.endX = point[0];
                    current.endY = point[1];
                } else if (dragText != null) {
                    dragText.startX += delta[0];
                    dragText.startY += delta[1];
                } else if (state.scale > fitHoming().scale) {
                    state = new IMGHoming(state.x + event.getX() - lastX, state.y + event.getY() - lastY,
                            state.scale, state.rotate);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A box, oval or arrow that never moved is discarded, while a tap with the pen,
                // mosaic or eraser stays as a dot.
                if (current != null && current.startX == current.endX && current.startY == current.endY
                        && current.type != IMGMode.DOODLE && current.type != IMGMode.MOSAIC
                        && current.type != IMGMode.RUBBER) {
                    ops.remove(current);
                }
                current = null;
                dragText = null;
                frameEdges = 0;
                invalidate();
                break;
            default:
                break;
        }
        // Updated after every event, including the down, so the first move is measured from the
        // touch point.
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    private int hitFrame(float x, float y) {
        // The 24dp grab zone is converted to picture pixels. Left is tested before right and top
        // before bottom, so where both are in reach the left or top edge wins.
        float tolerance = 24 * density / state.scale;
        int edges = 0;
        if (Math.abs(x - frame.left) < tolerance) {
            edges |= EDGE_LEFT;
        } else if (Math.abs(x - frame.right) < tolerance) {
            edges |= EDGE_RIGHT;
        }
        if (Math.abs(y - frame.top) < tolerance) {
            edges |= EDGE_TOP;
        } else if (Math.abs(y - frame.bottom) < tolerance) {
            edges |= EDGE_BOTTOM;
        }
        // A touch inside the frame but away from its edges moves the whole frame; a touch
        // elsewhere gives 0 and moves nothing.
        if (edges == 0 && frame.contains(x, y)) {
            edges = EDGE_ALL;
        }
        return edges;
    }

    /** Moves the dragged edges (or the whole frame), keeping it inside the picture. */
    private void moveFrame(float dx, float dy) {
        // Edges stay at least 48dp apart on screen and within the picture. A left edge dragged
        // past the right edge minus min stops there.
        float min = 48 * density / state.scale;
        if (frameEdges == EDGE_ALL) {
            // A whole-frame move clamps the delta so the frame stays inside full without changing
            // its size.
            dx = Math.max(full.left - frame.left, Math.min(full.right - frame.right, dx));
            dy = Math.max(full.top - frame.top, Math.min(full.bottom - frame.bottom, dy));
            frame.offset(dx, dy);
            return;
        }
        if ((frameEdges & EDGE_LEFT) != 0) {
            frame.left = Math.max(full.left, Math.min(frame.right - min, frame.left + dx));
        }
        if ((frameEdges & EDGE_RIGHT) != 0) {
            frame.right = Math.min(full.right, Math.max(frame.left + min, frame.right + dx));
        }
        if ((frameEdges & EDGE_TOP) != 0) {
            frame.top = Math.max(full.top, Math.min(frame.bottom - min, frame.top + dy));
        }
        if ((frameEdges & EDGE_BOTTOM) != 0) {
            frame.bottom = Math.min(full.bottom, Math.max(frame.top + min, frame.bottom + dy));
        }
    }

    private Op hitText(float x, float y) {
        // Searches newest first, so the topmost text wins where texts overlap. The hit box spans
        // half the measured width sideways and one text size up and down from the centre.
        for (int i = ops.size() - 1; i >= 0; i--) {
            Op op = ops.get(i);
            if (op.type == IMGMode.TEXT) {
                textPaint.setTextSize(op.textSize);
                float halfWidth = textPaint.measureText(op.text) / 2;
                if (Math.abs(x - op.startX) <= halfWidth && Math.abs(y - op.startY) <= op.textSize) {
                    return op;
                }
            }
        }
        return null;
    }
}
