/*
 * Draws a four-digit numeric captcha into a 100x40 bitmap and remembers its answer. getInstance
 * hands out one shared, lazily created instance. createImage resets the x cursor and generates the
 * text through generateText, which also stores answer. It then moves the cursor and draws each
 * digit in turn. getAnswer returns the text from the latest createImage call, so it is only
 * meaningful after that call.
 */
package com.calverio.lib.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

public class CaptchaGenerator {
    private String text;
    private int width = 100;
    private int height = 40;
    private static CaptchaGenerator instance;
    private int spacing = 5;
    private int charWidth = 8;
    private int baseY = 20;
    private int posX;
    private int posY;
    private int yJitter = 10;
    private int textSize = 30;
    private Random random = new Random();
    /**
     * Digits 1 to 9 only; zero never appears in an answer.
     */
    private static final char[] charSet = {'1','2','3','4','5','6','7','8','9'};
    String answer;

    private String generateText() {
        answer = "";
        for (int i = 0; i < 4; ++i) {
            answer += String.valueOf(charSet[random.nextInt(charSet.length)]);
        }
        return answer;
    }

    public static CaptchaGenerator getInstance() {
        if (instance == null) {
            instance = new CaptchaGenerator();
        }
        return instance;
    }

    private void moveCursor() {
        posX = posX + spacing + charWidth;
        // Each digit steps 13 px right (5 spacing plus 8 charWidth), so digits land at x 13, 26,
        // 39 and 52. Its baseline is 20 to 29, because nextInt(10) yields 0 to 9.
        posY = baseY + random.nextInt(yJitter);
    }

    private void applyPaintColor(Paint paint) {
        paint.setColor(Color.parseColor("#00509C"));
    }

    public Bitmap createImage() {
        posX = 0;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        text = generateText();
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        for (int i = 0; i < text.length(); ++i) {
            applyPaintColor(paint);
            moveCursor();
            canvas.drawText("" + text.charAt(i), posX, posY, paint);
        }
        canvas.save();
        canvas.restore();
        return bitmap;
    }

    public String getAnswer() {
        return answer;
    }
}
