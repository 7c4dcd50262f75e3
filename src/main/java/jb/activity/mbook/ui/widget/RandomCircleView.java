/*
 * Lays out feed items as up to nine coloured, labelled circles on a background thread, then grows
 * them on the main thread from the middle of the placement area and opens an item's link when its
 * circle is tapped. The data path is setDatas or layoutBubbles, then the RxJava job (which calls
 * getXY for every circle after the first), then the consumer that swaps in the bubbles and starts
 * the animation, and finally onDraw and onTouchEvent. dataCopy works as a queue that the layout
 * consumes: each placed item is removed, so repeated layoutBubbles calls move through the items
 * and refill from sourceData. The layout job holds the dataCopy lock while it builds nextBubbles.
 */
package jb.activity.mbook.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.Nullable;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import jb.activity.mbook.bean.main.FeedDataBean;
import jb.activity.mbook.utils.DisplayUtils;
import jb.activity.mbook.utils.RedirectHelper;
import jb.activity.mbook.utils.log.LogUtil;

public class RandomCircleView extends View {
    /**
     * Palette refilled on each layout; a colour is removed once used, and since it holds nine
     * entries and at most nine bubbles are made, the pick never runs on an empty list.
     */
    private List<Integer> colors = new ArrayList<>();
    /**
     * Bubbles currently drawn and hit-tested; only replaced on the main thread by the subscriber.
     */
    private List<Bubble> bubbles = new ArrayList<>();
    /**
     * Bubbles under construction on the computation thread; getXY measures candidate points
     * against them.
     */
    private List<Bubble> nextBubbles = new ArrayList<>();

    private List<Zone> zones = new ArrayList<>();
    /**
     * Every candidate tried by getXY is appended here, rejected ones included; cleared at the
     * start of each layout.
     */
    private List<Bubble> placedPoints = new ArrayList<>();
    private int viewWidth;
    private int viewHeight;
    private Paint fillPaint;
    private Paint textPaint;
    /**
     * Range for bubble centres, inset by padding plus the minimum radius; set inside the layout
     * job and reused by getXY and onDraw.
     */
    private int minX;
    private int maxX;
    private int minY;
    private int maxY;
    Zone upperLeftZone = new Zone();
    Zone lowerLeftZone = new Zone();
    Zone upperRightZone = new Zone();
    Zone lowerRightZone = new Zone();
    private List<FeedDataBean.DetailDataBean> sourceData;
    /**
     * Items still waiting to be shown, and also the lock object for the layout work.
     */
    private List<FeedDataBean.DetailDataBean> dataCopy;
    Random random = new Random();
    /**
     * Retry counter for getXY, reset to zero for each item so recursion stops after 100 tries.
     */
    int attempts = 0;

    /**
     * Animation fraction scaling bubble offsets, radii and text size; the overshoot interpolator
     * can push it slightly past 1 before it settles.
     */
    private float animProgress = 0;

    private int bubbleMinRadius=DisplayUtils.dpToPx(35f);
    private int bubbleMaxRadius=DisplayUtils.dpToPx(50f);
    private int padding=DisplayUtils.dpToPx(10f);
    /**
     * Uses the screen width and a fixed 250dp height rather than the measured size, so the layout
     * can run before this view is laid out.
     */
    public RandomCircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        viewWidth= (int) DisplayUtils.getScreenWidth(context);
        viewHeight=DisplayUtils.dpToPx(250f);
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DisplayUtils.dpToPx(13f));
        textPaint.setColor(Color.WHITE);

        zones.add(upperLeftZone);
        zones.add(lowerLeftZone);
        zones.add(upperRightZone);
        zones.add(lowerRightZone);
        dataCopy=new ArrayList<>();
    }
    /**
     * Replaces the pending queue with the whole list, then lays out the first batch.
     */
    public void setDatas(List<FeedDataBean.DetailDataBean> detailDataBeanList) {
        this.sourceData=detailDataBeanList;
        synchronized (dataCopy) {
            dataCopy.clear();
            dataCopy.addAll(this.sourceData);
        }
        layoutBubbles();
    }
    /**
     * Can be called again to show the next batch. An empty queue is refilled from sourceData, and
     * a queue under nine items is topped up when the source has nine or more; e.g. 12 items, 9
     * placed, leaves 3, and the next call appends 12 again to make 15.
     */
    public void layoutBubbles(){
        LogUtil.debug("refresh=>"+dataCopy.size());
        if (this.sourceData==null||sourceData.size()==0){
            return;
        }
        synchronized (dataCopy) {
            if (this.dataCopy==null||dataCopy.size()==0){
                this.dataCopy.addAll(this.sourceData);
            }else {
                if (this.dataCopy.size()<9&&this.sourceData.size()>=9){
                    this.dataCopy.addAll(this.sourceData);
                }
            }
        }
        Observable.create(new io.reactivex.ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) throws Exception {
                try{
                    synchronized (dataCopy) {
                    // Uses a new list instead of clearing, since the previous list may still be
                    // held by bubbles and drawn on the main thread.
                    nextBubbles = new ArrayList<>();
                    placedPoints.clear();
                    colors.clear();
                    colors.add(0xE91F5D);
                    colors.add(0x8547EE);
                    colors.add(0xF4C945);
                    colors.add(0x6ECAF7);
                    colors.add(0x77F7AD);
                    colors.add(0xF48636);
                    colors.add(0x5386EC);
                    colors.add(0xF03EE1);
                    colors.add(0x31B3F4);

                    // Five or fewer items get larger circles (35–55dp); more items get 30–45dp.
                    if (dataCopy.size()<=5){
                        bubbleMinRadius=DisplayUtils.dpToPx(35f);
                        bubbleMaxRadius=DisplayUtils.dpToPx(55f);
                    }else {
                        bubbleMinRadius=DisplayUtils.dpToPx(30f);
                        bubbleMaxRadius=DisplayUtils.dpToPx(45f);
                    }

                    minX=padding+bubbleMinRadius;
                    maxX = viewWidth-padding-bubbleMinRadius;
                    minY=padding+bubbleMinRadius;
                    maxY = viewHeight-padding-bubbleMinRadius;

                    // Splits the centre range into halves, and each zone's left and top sit at the
                    // minimum or the midpoint; the zones feed only the hit counts and log output.
                    int xOff=(maxX-minX);
                    int yOff=(maxY-minY);

                    upperLeftZone.label = "左上角象限";
                    upperLeftZone.left=minX;
                    upperLeftZone.centerX = minX + xOff / 2;
                    upperLeftZone.top=minY;
                    upperLeftZone.centerY = minY + yOff / 2;

                    lowerLeftZone.label = "左下角象限";
                    lowerLeftZone.left=minX;
                    lowerLeftZone.centerX = minX + xOff / 2;
                    lowerLeftZone.top=minY+yOff / 2;
                    lowerLeftZone.centerY = minY + (maxY - minY);

                    upperRightZone.label = "右上角象限";
                    upperRightZone.left=minX + xOff / 2;
                    upperRightZone.centerX = minX+(maxX - minX);
                    upperRightZone.top=minY;
                    upperRightZone.centerY = minY + yOff / 2;

                    lowerRightZone.label = "右下角象限";
                    lowerRightZone.left=minX + xOff / 2;
                    lowerRightZone.centerX =minX+(maxX - minX);
                    lowerRightZone.top=minY+yOff / 2;
                    lowerRightZone.centerY = minY + (maxY - minY);

                    // This local Random sizes and colours bubbles; getXY draws points from the
                    // field instead.
                    Random random=new Random();

                    LogUtil.debug("mMaxX=>"+maxX);
                    LogUtil.debug("mMinX=>"+minX);

                    LogUtil.debug("mMaxY=>"+maxY);
                    LogUtil.debug("mMinY=>"+minY);
                    int count=0;
                    Iterator<FeedDataBean.DetailDataBean> iterator = dataCopy.iterator();
                    while (iterator.hasNext()){
                        FeedDataBean.DetailDataBean item=iterator.next();
                        attempts=0;
                        int centerX,centerY;
                        // The first item is always centred in the view, so no retries are needed
                        // for it.
                        if (count==0){
                            centerX=viewWidth/2;
                            centerY=viewHeight/2;
                        }else {
                            int[] xys=getXY();
                            // If no point is found the item is skipped without iterator.remove(),
                            // so it stays queued for a later layout.
                            if (xys==null){
                                continue;
                            }
                            centerX=xys[0];
                            centerY=xys[1];
                        }
                        count++;
                        int r=bubbleMaxRadius;
                        // Room between the centre and the nearer edge on each axis, minus minimum
                        // radius and padding. The radius is the minimum plus a random value below
                        // the smaller room, capped at the maximum. With min 30, max 45 and padding
                        // 10 at x 60 in a 360 width, spaceX = 20, so rb is 30..49 and the radius
                        // is at most 45; with no room the radius is the maximum.
                        int spaceY=centerY<(viewHeight/2)?centerY-bubbleMinRadius-padding:viewHeight-centerY-bubbleMinRadius-padding;
                        int spaceX=centerX<(viewWidth/2)?centerX-bubbleMinRadius-padding:viewWidth-centerX-bubbleMinRadius-padding;
                        int rb=bubbleMaxRadius;
                        int space=Math.min(spaceY,spaceX);
                        if (space>0){
                            rb=bubbleMinRadius+random.nextInt(space);
                        }
                        int radius=Math.min(r,rb);
                        Integer color=colors.get(random.nextInt(colors.size()));
                        // ORs an alpha byte onto the palette value, which has none, so the circle
                        // is drawn partly transparent.
                        int newColor=0xAE000000|color;
                        // remove(Object) removes this Integer value, not an index, so the colour
                        // cannot repeat in this layout.
                        colors.remove(color);
                        Bubble nBubble=new Bubble();
                        nBubble.x=centerX;
                        nBubble.y=centerY;
                        nBubble.radius=radius;
                        nBubble.color=newColor;
                        // Square box around the circle, used as the tap target.
                        nBubble.bounds=new Rect(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
                        FeedDataBean.RedirectDataBean redirectData = item.getRedirectData();
                        if (redirectData!=null){
                            nBubble.linkType=redirectData.getType();
                            nBubble.linkContent=redirectData.getContent();
                        }
                        String title=item.getTitle();
                        if (!TextUtils.isEmpty(title)) {
                            // Titles longer than five characters keep four plus "..", e.g.
                            // "abcdef" becomes "abcd..", while a five-character title is kept
                            // whole.
                            if (title.length()>5){
                                title=title.substring(0,4)+"..";
                            }
                            nBubble.text=title;
                        }
                        // Circles smaller than the midpoint of the radius range get 11dp text
                        // instead of the default 13.
                        if (radius<(bubbleMinRadius+bubbleMaxRadius)/2){
                            nBubble.textSize=11;
                        }
                        nextBubbles.add(nBubble);
                        // Drops the placed item from the queue so the next layout starts with the
                        // items not yet shown.
                        iterator.remove();
                        if (nextBubbles.size()==9){
                            break;
                        }
                    }
                    // The consumer takes these bubbles and starts the grow animation.
                    e.onNext(nextBubbles);
                    }
                }catch (Exception exception){
                    e.onError(exception);
                }

                e.onComplete();
            }
        })
        .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object s) throws Exception {
                // Swapped on the main thread so onDraw and onTouchEvent never see a half-built
                // list.
                bubbles = (List<Bubble>) s;
                LogUtil.debug("mCoordinates");
                LogUtil.debug(zones);
                startAnimation();
            }
        }, new Consumer<Object>() {
            @Override
            public void accept(Object throwable) throws Exception {
                onError((Throwable) throwable);
            }

            public void onError(Throwable e) throws Exception {
                LogUtil.error(e);
            }
        });

    }
    // Picks a random point that keeps clear of the placed bubbles; gives up after 100 attempts.
    public int[] getXY(){
        // Each recursive retry counts, so a crowded layout returns null after 100 tries instead of
        // recursing further.
        if (++attempts>=100){
            LogUtil.debug("not found suitable point exception=>");
            return null;
        }
        int[] ints=new int[2];
        int low = minX;
        int high = maxX;
        int minYy = minY;
        int maxYy = maxY;
        Zone zoneTemp = null;
        // Picks the first zone with zero hits, otherwise the earliest zone with the fewest hits;
        // the point itself is still drawn from the full range, and the zone only gets its hit
        // counted.
        for (Zone z:zones){
            if (zoneTemp!=null){
                if (zoneTemp.hits>z.hits){
                    zoneTemp=z;
                }
            }else {
                if (z.hits==0){
                    zoneTemp=z;
                    break;
                }else {
                    zoneTemp=z;
                }
            }

        }

        // nextInt needs a positive bound, so the range must be non-empty; otherwise the exception
        // reaches the job's catch and is logged through onError.
        int x=random.nextInt(high - low) + low;
        int y=random.nextInt(maxYy - minYy) + minYy;

        Bubble p=new Bubble();
        p.x=x;
        p.y=y;
        placedPoints.add(p);
        if (nextBubbles != null &&  nextBubbles.size() > 0) {
            for (int i = 0; i < nextBubbles.size(); i++) {
                Bubble c = nextBubbles.get(i);
                // Rejects a point within 10px of a placed centre on either axis, or closer than
                // 4/3 of the maximum radius (integer math, e.g. 45 gives 60), then retries.
                if (Math.abs(c.x - x) < 10||Math.abs(c.y-y)<10){
                    return getXY();
                }
                double dist = Math.sqrt(Math.pow(c.x - x, 2) + Math.pow(c.y - y, 2));
                if (dist <= bubbleMaxRadius*4/3) {
                    return getXY();
                }
            }
        }


        if (zoneTemp!=null){
            zoneTemp.hits++;
            LogUtil.debug(zoneTemp);
        }

        ints[0]=x;
        ints[1]=y;
        return ints;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LogUtil.debug("onTouchEvent=>"+event.getAction());
        if (event.getAction() == MotionEvent.ACTION_UP) {
            final float x = event.getX();
            final float y = event.getY();
            if (bubbles!=null&&bubbles.size()>0){
                for (int i = bubbles.size()-1; i>=0; i--) {
                    final Bubble c = bubbles.get(i);
                    if (c.bounds.contains((int) x, (int) y)) {
                        RedirectHelper.redirect(getContext(),c.linkType,c.linkContent);
                        return true;
                    }
                }
            }

        }

        return true;
    }

    private void startAnimation() {
        // Runs a 500ms overshoot from 0 to 1, redrawing on each frame.
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1f);
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animProgress = (float) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        animator.setInterpolator(new OvershootInterpolator());
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Bubbles without text are not drawn but keep their bounds, so they still react to taps.
        // Each position is interpolated from the middle of the centre range, and text sits 10px
        // below the centre before scaling.
        for (int i = 0; i < bubbles.size(); i++) {
            Bubble bubble = bubbles.get(i);
            if (TextUtils.isEmpty(bubble.text)) {
                continue;
            }
            int centerX=(maxX+minX)/2;
            int centerY=(maxY+minY)/2;
            fillPaint.setColor(bubble.color);
            canvas.drawCircle(centerX+(bubble.x-centerX)*animProgress, centerY+(bubble.y-centerY)*animProgress, bubble.radius*animProgress, fillPaint);
            textPaint.setTextSize(DisplayUtils.dpToPx(bubble.textSize)*animProgress);
            canvas.drawText(bubble.text, centerX+(bubble.x-centerX)*animProgress, centerY+(bubble.y+10-centerY)*animProgress, textPaint);
        }
    }

    static class Zone {
        public String label;
        public int left;
        public int centerX;
        public int top;
        public int centerY;
        public int hits;

        @Override
        public String toString() {
            return label + ":" + hits;
        }
    }

    /**
     * Placed circle: the centre, radius and ARGB colour are used for drawing, bounds for taps, the
     * link fields for RedirectHelper, and textSize is in dp.
     */
    static class Bubble {
        public int x;
        public int y;
        public int radius;
        public int color;
        public String text;
        public String linkContent;
        public int linkType;
        public Rect bounds;
        public int textSize=13;

        @Override
        public String toString() {
            return "x:"+x+" y:"+y+" radius=>"+radius;
        }
    }
}
