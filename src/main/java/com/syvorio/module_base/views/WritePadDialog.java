package com.syvorio.module_base.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.syvorio.module_base.R;
import com.syvorio.module_base.utils.log.DLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Signature pad. OK hands the drawing (black on white) to the listener, or null when nothing was
 * drawn; with a non-empty save path the drawing is also written there as JPEG first.
 */
public class WritePadDialog extends Dialog {
    private static final String TAG = "WritePadDialog";

    private final String savePath;
    private final WritePadDialogListener listener;
    private int width, height;
    private PadView padView;

    public WritePadDialog(Context context, String savePath, WritePadDialogListener listener) {
        super(context, R.style.boxDialog);
        this.savePath = savePath;
        this.listener = listener;
    }

    /**
     * Size of the pad window, normally the screen size.
     */
    public void setWidthHeight(int screenWidth, int screenHeight) {
        this.width = screenWidth;
        this.height = screenHeight;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.write_pad);
        if (getWindow() != null && width > 0 && height > 0) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = width;
            lp.height = height;
            getWindow().setAttributes(lp);
        }

        FrameLayout tabletView = findViewById(R.id.tablet_view);
        padView = new PadView(getContext());
        tabletView.addView(padView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        findViewById(R.id.close_imgbtn).setOnClickListener(v -> dismiss());
        findViewById(R.id.tablet_clear).setOnClickListener(v -> padView.clear());
        findViewById(R.id.tablet_ok).setOnClickListener(v -> {
            Bitmap bitmap = padView.isEmpty() ? null : padView.getBitmap();
            if (bitmap != null && !TextUtils.isEmpty(savePath)) {
                save(bitmap, savePath);
            }
            if (listener != null) listener.onWrite(bitmap);
            dismiss();
        });
    }

    private static void save(Bitmap bitmap, String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            DLog.e(TAG, "签名保存失败", e);
        }
    }

    public interface WritePadDialogListener {
        /**
         * @param b the signature, null when nothing was drawn
         */
        void onWrite(Bitmap b);
    }

    /**
     * Drawing surface: strokes follow the finger onto a white bitmap.
     */
    private static class PadView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private Bitmap bitmap;
        private Canvas canvas;
        private boolean empty = true;
        private float lastX, lastY;

        PadView(Context context) {
            super(context);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            if (w <= 0 || h <= 0) return;
            Bitmap old = bitmap;
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            if (old != null) canvas.drawBitmap(old, 0, 0, null);
        }

        @Override
        protected void onDraw(Canvas c) {
            super.onDraw(c);
            if (bitmap != null) c.drawBitmap(bitmap, 0, 0, null);
            c.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    path.reset();
                    path.moveTo(x, y);
                    lastX = x;
                    lastY = y;
                    break;
                case MotionEvent.ACTION_MOVE:
                    path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                    lastX = x;
                    lastY = y;
                    empty = false;
                    break;
                case MotionEvent.ACTION_UP:
                    path.lineTo(x, y);
                    if (canvas != null) canvas.drawPath(path, paint);
                    path.reset();
                    empty = false;
                    break;
                default:
                    return false;
            }
            invalidate();
            return true;
        }

        boolean isEmpty() {
            return empty || bitmap == null;
        }

        Bitmap getBitmap() {
            return Bitmap.createBitmap(bitmap);
        }

        void clear() {
            path.reset();
            if (canvas != null) canvas.drawColor(Color.WHITE);
            empty = true;
            invalidate();
        }
    }
}
