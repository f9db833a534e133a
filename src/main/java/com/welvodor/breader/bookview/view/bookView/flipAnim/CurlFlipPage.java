/*
 * Animates a page-curl flip in OpenGL ES across three page views: a back page, a front page that
 * curls, and a next page beneath it. translate maps touch points from pixels into GL units, where
 * the height runs from 1 to -1. onDown fixes the corner anchor, and drag or scroller positions
 * then pass through moveTouchPoint into applyCurl, which curls the front page. onUp decides
 * whether the flip completes and starts the scroller, which each GL onDraw advances; at the end
 * the page roles rotate and the callback receives the outcome.
 */
package com.welvodor.breader.bookview.view.bookView.flipAnim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import com.welvodor.breader.bookview.view.bookView.pageView.FlipPageView;

import javax.microedition.khronos.opengles.GL10;

public class CurlFlipPage extends FlipPage {

    private PointF curlVector = new PointF();
    private PointF touchPoint = new PointF();
    /**
     * Curl anchor in GL units: the down point clamped into pageBounds, with its x moved to an edge
     * by setFlipNextPage; cancelled flips are animated back to it.
     */
    private PointF cornerPoint = new PointF();
    private PointF dragPoint = new PointF();
    private RectF pageBounds = new RectF();
    /**
     * True from the first onScroll of a drag until onUp, so the catch-up in onScroll runs once per
     * drag.
     */
    private boolean scrolling = false;
    protected long animDuration = 600;

    public CurlFlipPage(int width, int height, FlipPageView backPage, FlipPageView frontPage, FlipPageView nextPage) {
        screenWidth = width;
        screenHeight = height;
        // Width of the cancel zone: releasing a drag within this distance of its starting side
        // cancels the flip, e.g. 360 px for a width of 1080.
        flipProgress = width / 3;
        this.backPage = backPage;
        this.frontPage = frontPage;
        this.nextPage = nextPage;
        layoutPages();
    }

    /**
     * Lays out the pages in GL units, with a height of 2 and a width of twice the aspect ratio.
     * The margin converts from pixels by 2/screenHeight: on 1080x1920 with contentRect.right 48,
     * pageBounds.right is 0.5625 - 0.05 = 0.5125.
     */
    private void layoutPages() {
        // The front page bounds leave out the right content margin
        float ratio = screenWidth / (float) screenHeight;
        pageRect.top = 1;
        pageRect.bottom = -1;
        pageRect.left = -ratio;
        pageRect.right = ratio;
        pageRect.right -= contentRect.right * 2 / (float) screenHeight;
        pageBounds.set(pageRect);
        pageRect.right = ratio;
        pageRect.set(pageRect);
        backPage.setRect(pageRect);
        backPage.setFlipTexture();
        backPage.reset();

        nextPage.setRect(pageRect);
        nextPage.setFlipTexture();
        nextPage.reset();

        frontPage.setRect(pageBounds);
        frontPage.setFlipTexture();
        frontPage.reset();
    }

    @Override
    public void autoFlipPage() {
        if (!flipping) {
            return;
        }
        if (animating) {
            pendingDrawEnd = false;
            if (scroller.computeScrollOffset()) {
                // Scroller coordinates are scaled by 1e6 to keep precision in integers
                int distance = 20000000 / screenHeight;
                if ((scroller.getStartX() < scroller.getFinalX() && scroller.getCurrX() + distance < scroller.getFinalX())
                        || (scroller.getStartX() > scroller.getFinalX() && scroller.getCurrX() - distance > scroller.getFinalX())) {
                    dragPoint.x = (float) (scroller.getCurrX() / 1000000f);
                    dragPoint.y = (float) (scroller.getCurrY() / 1000000f);
                    moveTouchPoint(dragPoint);
                } else {
                    animating = false;
                }
            } else {
                animating = false;
            }
        }
        if (!animating) {
            scroller.abortAnimation();
            flipping = false;
            // A cancelled backward flip undoes the rotation made by setFlipNextPage(false), and a
            // completed forward flip makes the next page the front; both need this same rotation.
            if (cancelFlip && !flipNextPage) {
                FlipPageView temp = backPage;
                backPage = frontPage;
                frontPage = nextPage;
                nextPage = temp;
            }
            else if (!cancelFlip && flipNextPage) {
                FlipPageView temp = backPage;
                backPage = frontPage;
                frontPage = nextPage;
                nextPage = temp;
            }
            layoutPages();
            callBack.finish(!cancelFlip, flipNextPage);
            callBack.animationDrawEnd();
            pendingDrawEnd = false;
        }
    }        

    /**
     * Drops the working points, which the gesture and curl methods dereference, so none of those
     * may run afterwards; synchronized with the GL onDraw.
     */
    @Override
    public synchronized void clean() {
        curlVector = null;
        touchPoint = null;
        cornerPoint = null;
        dragPoint = null;
        pageBounds = null;
    }

    @Override
    public void onDown(float x, float y) {
        touchMoved = false;
        dragPoint.set(x, y);
        translate(dragPoint);
        cornerPoint.set(dragPoint);
        if (cornerPoint.y > pageBounds.top) {
            cornerPoint.y = pageBounds.top;
        } else if (cornerPoint.y < pageBounds.bottom) {
            cornerPoint.y = pageBounds.bottom;
        }
        if (cornerPoint.x > pageBounds.right) {
            cornerPoint.x = pageBounds.right;
        } else if (cornerPoint.x < pageBounds.left) {
            cornerPoint.x = pageBounds.left;
        }
    }

    @Override
    public synchronized void onDraw(GL10 gl) {
        if (gl == null) {
            return;
        }
        autoFlipPage();
        if (backPage != null) {
            backPage.onDrawFrame(gl);
        }
        if (nextPage != null) {
            nextPage.onDrawFrame(gl);
        }
        if (frontPage != null) {
            frontPage.onDrawFrame(gl);
        }
        if (pendingDrawEnd) {
            pendingDrawEnd = false;
            callBack.animationDrawEnd();
        }
    }

    @Override
    public void onScroll(float x, float y) {
        touchMoved = true;
        dragPoint.set(x, y);
        translate(dragPoint);
        // Only the first scroll of a drag runs the scroller, with GL values scaled by 1,000,000
        // over 50 ms. The loop spins on this thread until it finishes, passing each step to
        // moveTouchPoint within this one call.
        if (!scrolling) {
            scroller.abortAnimation();
            scroller.startScroll((int) (cornerPoint.x * 1000000), (int) (cornerPoint.y * 1000000),
                    (int) (dragPoint.x * 1000000), (int) (dragPoint.y * 1000000), 50);
            while (scroller.computeScrollOffset()) {
                dragPoint.x = (float) (scroller.getCurrX() / 1000000f);
                dragPoint.y = (float) (scroller.getCurrY() / 1000000f);
                moveTouchPoint(dragPoint);
            }
        } else {
            moveTouchPoint(dragPoint);
        }
        scrolling = true;
    }

    @Override
    public void onUp(float x, float y) {
        scrolling = false;
        dragPoint.set(x, y);
        translate(dragPoint);
        animating = true;
        flipping = true;
        scroller.abortAnimation();
        // x is still in pixels here. A backward drag released in the left third, or a forward one
        // in the right third, is cancelled and the scaled corner point becomes the scroller
        // target; e.g. width 1080, backward release at x 300 < 360 cancels.
        if (x < flipProgress && !flipNextPage && touchMoved) {
            scroller.startScroll((int) (dragPoint.x * 1000000), (int) (dragPoint.y * 1000000),
                    (int) (cornerPoint.x * 1000000), (int) (cornerPoint.y * 1000000), (int) animDuration);
            cancelFlip = true;
        } else if (x > screenWidth - flipProgress && flipNextPage && touchMoved) {
            scroller.startScroll((int) (dragPoint.x * 1000000), (int) (dragPoint.y * 1000000),
                    (int) (cornerPoint.x * 1000000), (int) (cornerPoint.y * 1000000), (int) animDuration);
            cancelFlip = true;
        } else if (flipNextPage) {
            scroller.startScroll((int) (dragPoint.x * 1000000), (int) (dragPoint.y * 1000000),
                    (int) ((pageBounds.left - pageBounds.width()) * 1000000), (int) (cornerPoint.y * 1000000), (int) animDuration);
            cancelFlip = false;
            callBack.startAutoAnim(flipNextPage);
        } else {
            scroller.startScroll((int) (dragPoint.x * 1000000), (int) (dragPoint.y * 1000000),
                    (int) (pageBounds.right * 1000000), (int) (cornerPoint.y * 1000000), (int) animDuration);
            cancelFlip = false;
            callBack.startAutoAnim(flipNextPage);
        }
        callBack.callBackRepaint();
    }

    public void reset() {
        if (frontPage != null) {
            frontPage.resetTexture();
        }
        if (nextPage != null) {
            nextPage.resetTexture();
        }
        if (backPage != null) {
            backPage.resetTexture();
        }
    }

    @Override
    public void setBitmap(Bitmap frontPageBitmap, Bitmap backPageBitmap, Bitmap nextPageBitmap) {
        if (frontPage != null && frontPageBitmap != null) {
            frontPage.setTexture(frontPageBitmap);
            frontPage.setMargin(contentRect);
        }
        if (backPage != null && backPageBitmap != null) {
            backPage.setTexture(backPageBitmap);
            backPage.setMargin(null);
        }
        if (nextPage != null && nextPageBitmap != null) {
            nextPage.setTexture(nextPageBitmap);
            nextPage.setMargin(null);
        }
    }

    @Override
    public void setCallBack(FlipCallback callBack) {
        this.callBack = callBack;
    }

    /**
     * Forward anchors the corner on the right edge. Backward anchors it on the left and rotates
     * roles so the old back page curls in over the old front. Margins follow the roles, and
     * autoFlipPage reverses this if the flip is cancelled.
     */
    @Override
    public void setFlipNextPage(boolean flipNextPage) {
        this.flipNextPage = flipNextPage;
        if (flipNextPage) {
            cornerPoint.x = pageBounds.right;
            nextPage.setRect(pageRect);
            nextPage.setFlipTexture();
            nextPage.reset();

            frontPage.setRect(pageBounds);
            frontPage.setFlipTexture();
            frontPage.reset();
        } else {
            cornerPoint.x = pageBounds.left;
            FlipPageView temp = backPage;
            backPage = nextPage;
            nextPage = frontPage;
            frontPage = temp;
            nextPage.setRect(pageRect);
            nextPage.setMargin(null);
            nextPage.setFlipTexture();
            nextPage.reset();

            frontPage.setRect(pageBounds);
            frontPage.setMargin(contentRect);
            frontPage.setFlipTexture();
            frontPage.reset();
        }
    }

    @Override
    public synchronized void setScreenSize(int w, int h) {
        screenWidth = w;
        screenHeight = h;
        layoutPages();
        if (backPage != null) {
            backPage.resetTexture();
        }
        if (frontPage != null) {
            frontPage.resetTexture();
        }
        if (nextPage != null) {
            nextPage.resetTexture();
        }
    }

    /**
     * The next autoFlipPage of a running flip then finalises it at once, with the usual rotation
     * and callbacks.
     */
    @Override
    public void stopAnimation() {
        animating = false;
    }

    /**
     * Maps pixels to GL units in place; pageRect.height() is bottom - top = -2, so y from 0 to
     * screenHeight becomes 1 to -1. On 1080x1920, (540, 960) becomes (0, 0) and (0, 0) becomes
     * (-0.5625, 1).
     */
    public void translate(PointF p) {
        p.x = pageRect.left + (pageRect.width()) * p.x / screenWidth;
        p.y = pageRect.top - (-pageRect.height()) * p.y / screenHeight;
    }

    /**
     * curlAngle receives the radius from moveTouchPoint. A pointer at or past the right edge lays
     * the page flat; one left of the left edge is clamped onto it.
     */
    private void applyCurl(PointF pointer, PointF curlVector, double curlAngle) {
        if (pointer.x >= pageBounds.right) {
            frontPage.reset();
            callBack.callBackRepaint();
            return;
        } else if (pointer.x < pageBounds.left) {
            pointer.x = pageBounds.left;
        }
        // boundY is where the fold line through pointer, perpendicular to curlVector, meets the
        // left edge. When a check holds, curlVector becomes perpendicular to the line from the
        // top-left or bottom-left corner to pointer, so the fold runs through that corner.
        if (curlVector.y != 0) {
            float boundY = (pointer.x - pageBounds.left) * curlVector.x / curlVector.y + pointer.y;
            if (curlVector.y < 0 && boundY < pageBounds.top) {
                curlVector.x = pointer.y - pageBounds.top;
                curlVector.y = pageBounds.left - pointer.x;
            } else if (curlVector.y > 0 && boundY > pageBounds.bottom) {
                curlVector.x = pageBounds.bottom - pointer.y;
                curlVector.y = pointer.x - pageBounds.left;
            }
        }
        // A zero vector has no direction, so the page is reset flat instead of curled.
        double curlLenght = Math.sqrt(curlVector.x * curlVector.x + curlVector.y * curlVector.y);
        if (curlLenght != 0) {
            curlVector.x = (float) (curlVector.x / curlLenght);
            curlVector.y = (float) (curlVector.y / curlLenght);
            frontPage.curl(cornerPoint, pointer, curlVector, curlAngle);
        } else {
            frontPage.reset();
        }
        callBack.callBackRepaint();
    }

    /**
     * The radius is 20% of the page width, capped at 0.5; e.g. a width of 1.0625 gives 0.2125.
     */
    private void moveTouchPoint(PointF touchPoint) {
        double curlRadius = (pageBounds.width()) * (double) 0.2f;
        double maxRadius = 0.5f;
        if (curlRadius > maxRadius) {
            curlRadius = maxRadius;
        }
        this.touchPoint.set(touchPoint);
        if (flipNextPage) {
            curlVector.x = this.touchPoint.x - cornerPoint.x;
            curlVector.y = this.touchPoint.y - cornerPoint.y;
            float curlVectorSize = (float) Math.sqrt(curlVector.x * curlVector.x
                    + curlVector.y * curlVector.y);
            // curlBackDistance, pi * radius, is the paper wrapped half round the curl. Near the
            // end of a drag it shrinks to what is left, never below 0, and the radius follows.
            double curlBackDistance = Math.PI * curlRadius;
            if (curlVectorSize > (double) (pageBounds.width() * 2) - curlBackDistance) {
                curlBackDistance = Math.max(pageBounds.width() * 2 - curlVectorSize, 0f);
                curlRadius = curlBackDistance / Math.PI;
            }
            // Beyond that distance the fold sits halfway: a radius of 0.2125 gives 0.6676, so a
            // drag of 1.0 moves the point back 0.1662 toward the corner. Shorter drags move it
            // forward by radius * sin(pi * sqrt(size / back)), which is 0 at both ends.
            if (curlVectorSize >= curlBackDistance) {
                double distanceL = (curlVectorSize - curlBackDistance) / 2;
                this.touchPoint.y -= distanceL * curlVector.y / curlVectorSize;
                this.touchPoint.x -= distanceL * curlVector.x / curlVectorSize;
            } else {
                double distanceL = curlRadius * Math.sin(Math.PI * Math.sqrt(curlVectorSize / curlBackDistance));
                this.touchPoint.x += distanceL * curlVector.x / curlVectorSize;
                this.touchPoint.y += distanceL * curlVector.y / curlVectorSize;
            }
        } else {
            // Backward: the radius is limited to the distance from the left edge, and the point
            // moves left by the radius or by its distance to the right edge, whichever is smaller.
            float left = pageBounds.left;
            curlRadius = Math.max(Math.min(this.touchPoint.x - left, curlRadius), 0d);
            this.touchPoint.x = (float) (this.touchPoint.x - Math.min(pageBounds.right - this.touchPoint.x, curlRadius));
            curlVector.x = this.touchPoint.x + cornerPoint.x;
            curlVector.y = this.touchPoint.y - cornerPoint.y;
        }
        applyCurl(this.touchPoint, curlVector, curlRadius);
    }

    @Override
    public void onDraw(Canvas canvas, Bitmap frontBitmap, Bitmap backBitmap, Bitmap nextBitmap) {

    }
}
