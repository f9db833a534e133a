/*
 * Measures how long each video item in a RecyclerView list stays on screen, and logs a show event
 * through VideoLogManager once an item has been seen for at least one second. injectVideoDataList
 * supplies the items, indexed by adapter position. videoExposureAction receives per-position
 * visibility changes, stamping exposureTime when an item appears and computing scanTime when it
 * disappears. The pause and resume methods, for linear and staggered layouts, close and restart
 * timing for items on screen when the page stops or returns.
 */
package com.miraro.appdata;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.welvodor.breader.bookstore.model.VideoModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class VideoExposureTracker {
    /**
     * Keyed by adapter position, holding the last visibility passed to videoExposureAction. Entries
     * whose position now holds a different item are dropped when injectVideoDataList replaces the list.
     */
    private HashMap<Integer,Boolean> exposedMap=new HashMap<>();
    /**
     * Its contents are replaced by injectVideoDataList; indexes must equal adapter positions,
     * since every method looks items up by position.
     */
    private List<VideoModel> videoList;
    private VideoLogManager videoLogger=new VideoLogManager();

    private void reportVideoScan(VideoModel videoModel,int tabType){
        // Only views of at least 1000 ms are logged: exposureTime 5000 and a hide at 6200 give
        // scanTime 1200 and one log, while 800 ms gives none.
        if (videoModel.scanTime>=1000L){
            if (videoLogger!=null){
                videoLogger.geneVideoShowLog("11", "1", String.valueOf(videoModel.type), String.valueOf(tabType), videoModel.id, videoModel.reportInfo);
            }
        }
    }

    public void injectVideoDataList(List<VideoModel> list){
        try{
            if (videoList==null){
                videoList=new ArrayList<>();
            }
            Iterator<Integer> iterator=exposedMap.keySet().iterator();
            while (iterator.hasNext()){
                int position=iterator.next();
                // The != test compares references, so a new but equal VideoModel at the same
                // position still drops that entry and restarts its tracking. A null list drops
                // every entry.
                if (list==null || position>=list.size() || position>=videoList.size() || videoList.get(position)!=list.get(position)){
                    iterator.remove();
                }
            }
            // With a null list, addAll throws after clear and the exception is swallowed, leaving
            // the list empty.
            videoList.clear();
            videoList.addAll(list);
        }catch (Exception e){
        }
    }

    /**
     * Does nothing for a null manager or an empty list; exceptions are swallowed.
     */
    public void onVideoPagePause(LinearLayoutManager linearLayoutManager,int tabType){
        if (linearLayoutManager==null){
            return;
        }
        try{
            if (videoList==null || videoList.size()==0){
                return;
            }
            // These bounds include partly visible items; each one on screen has its scanTime
            // closed against its exposureTime and is reported, whatever share of it shows.
            int firstCompletelyCheckVisibleVideoIndex = linearLayoutManager.findFirstVisibleItemPosition();
            int lastCompletelyCheckVisibleVideoIndex = linearLayoutManager.findLastVisibleItemPosition();
            for (int i=firstCompletelyCheckVisibleVideoIndex;i<=lastCompletelyCheckVisibleVideoIndex;i++){
                View view = linearLayoutManager.findViewByPosition(i);
                int mode = linearLayoutManager.getOrientation();
                if (view!=null && view.getVisibility()==View.VISIBLE){
                    Rect rect2 = new Rect();
                    view.getGlobalVisibleRect(rect2);
                    int half=0;
                    if (mode==LinearLayoutManager.VERTICAL){
                        half=view.getMeasuredHeight()/2;
                    }
                    // The adapter position indexes videoList directly; an index past its end
                    // throws, and the catch abandons the rest of the loop.
                    VideoModel videoModel=videoList.get(i);
                    if (videoModel==null){
                        continue;
                    }
                    videoModel.scanTime=System.currentTimeMillis()-videoModel.exposureTime;
                    reportVideoScan(videoModel,tabType);

                }
            }


        }catch (Exception e){

        }



    }

    /**
     * On resume, restarts timing only for items showing more than half their measured height.
     * Horizontal layouts use the measured width instead. For example, a
     * 400 px item needs at least 201 px visible.
     */
    public void onVideoPageResume(LinearLayoutManager linearLayoutManager){
        if (linearLayoutManager==null){
            return;
        }
        try{
            if (videoList==null || videoList.size()==0){
                return;
            }
            // Items that pass the half-visible check restart their timer from now with scanTime
            // zeroed, so time spent paused is not counted.
            int firstCompletelyCheckVisibleVideoIndex = linearLayoutManager.findFirstVisibleItemPosition();
            int lastCompletelyCheckVisibleVideoIndex = linearLayoutManager.findLastVisibleItemPosition();
            for (int i=firstCompletelyCheckVisibleVideoIndex;i<=lastCompletelyCheckVisibleVideoIndex;i++){
                View view = linearLayoutManager.findViewByPosition(i);
                int mode = linearLayoutManager.getOrientation();
                if (view!=null && view.getVisibility()==View.VISIBLE){
                    Rect rect2 = new Rect();
                    view.getGlobalVisibleRect(rect2);
                    boolean onVisibleScreenCheck=false;
                    int half=0;
                    if (mode==LinearLayoutManager.VERTICAL){
                        half=view.getMeasuredHeight()/2;
                        onVisibleScreenCheck=rect2.height()>half?true:false;
                    }else{
                        half=view.getMeasuredWidth()/2;
                        onVisibleScreenCheck=rect2.width()>half?true:false;
                    }
                    VideoModel videoModel=videoList.get(i);
                    if (videoModel==null){
                        continue;
                    }
                    if (onVisibleScreenCheck){
                        videoModel.exposureTime=System.currentTimeMillis();
                        videoModel.scanTime=0l;
                    }
                }
            }

        }catch (Exception e){

        }



    }

    /**
     * Drives per-item timing from visibility callbacks. The first call for a position records its
     * state and stamps exposureTime even when show is false. Later calls act only on a change:
     * visible to hidden closes scanTime and reports, hidden to visible restamps exposureTime. Any
     * exception, such as an out-of-range position, is caught and ignored.
     */
    public void videoExposureAction(boolean show, int position,int tabType){
        try{
            if (videoList.size()==0){
                return;
            }
            if (!exposedMap.containsKey(position)){
                exposedMap.put(position,show);
                VideoModel videoModel=videoList.get(position);
                if (videoModel==null){
                    return;
                }
                videoModel.exposureTime=System.currentTimeMillis();
                videoList.set(position, videoModel);
                return;
            }
            else if (exposedMap.size()!=0 && videoList.size()!=0){
                boolean exposed=exposedMap.get(position);
                if (exposed==show){
                    return;
                }
                if (exposedMap.get(position)!=show){
                    if (videoList.size()==0){
                        return;
                    }
                    VideoModel videoModel=videoList.get(position);
                    if (videoModel==null){
                        return;
                    }
                    // Closes the interval as now minus the last stamp, then reportVideoScan
                    // applies the 1000 ms threshold.
                    if (exposedMap.get(position) && !show){
                        videoModel.scanTime=System.currentTimeMillis()-videoModel.exposureTime;
                        videoList.set(position,videoModel);
                        reportVideoScan(videoModel,tabType);

                    }else if (!exposedMap.get(position) && show){
                        videoModel.exposureTime=System.currentTimeMillis();
                        videoList.set(position,videoModel);
                    }
                    // The new state is saved only after the transition is handled, so the branches
                    // above compare the old value with show.
                    exposedMap.put(position,show);
                }
            }
        }catch (Exception e){

        }


    }

    /**
     * Picks the smallest non-negative position across spans: [-1, 3, 2] gives 2. If every entry is
     * negative, positions[0] is returned.
     */
    private static int firstOf(int[] positions){
        int first=positions[0];
        for (int p:positions){
            if (p>=0 && (first<0 || p<first)){
                first=p;
            }
        }
        return first;
    }

    /**
     * Largest position across spans: [-1, 5, 4] gives 5.
     */
    private static int lastOf(int[] positions){
        int last=positions[0];
        for (int p:positions){
            if (p>last){
                last=p;
            }
        }
        return last;
    }

    /**
     * Same as the linear version, with the loop bounded by the first and last visible positions
     * across all spans.
     */
    public void onVideoPagePause(StaggeredGridLayoutManager staggeredGridLayoutManager,int tabType){
        if (staggeredGridLayoutManager==null){
            return;
        }
        try{
            if (videoList==null || videoList.size()==0){
                return;
            }
            // The bounds come from all spans, so visible items in every column fall inside the
            // loop.
            int firstCompletelyCheckVisibleVideoIndex = firstOf(staggeredGridLayoutManager.findFirstVisibleItemPositions(null));
            int lastCompletelyCheckVisibleVideoIndex = lastOf(staggeredGridLayoutManager.findLastVisibleItemPositions(null));
            for (int i=firstCompletelyCheckVisibleVideoIndex;i<=lastCompletelyCheckVisibleVideoIndex;i++){
                View view = staggeredGridLayoutManager.findViewByPosition(i);
                int mode = staggeredGridLayoutManager.getOrientation();
                if (view!=null && view.getVisibility()==View.VISIBLE){
                    Rect rect2 = new Rect();
                    view.getGlobalVisibleRect(rect2);
                    int half=0;
                    if (mode==StaggeredGridLayoutManager.VERTICAL){
                        half=view.getMeasuredHeight()/2;
                    }
                    VideoModel videoModel=videoList.get(i);
                    if (videoModel==null){
                        continue;
                    }
                    // As in the linear pause, each visible item closes its interval and is
                    // reported.
                    videoModel.scanTime=System.currentTimeMillis()-videoModel.exposureTime;
                    reportVideoScan(videoModel,tabType);

                }
            }

        }catch (Exception e){

        }

    }

    /**
     * Staggered-grid counterpart of the linear resume. It has the same more-than-half-visible rule
     * and the same bounds across all spans as the staggered pause.
     */
    public void onVideoPageResume(StaggeredGridLayoutManager staggeredGridLayoutManager){
        if (staggeredGridLayoutManager==null){
            return;
        }
        try{
            if (videoList==null || videoList.size()==0){
                return;
            }
            int firstCompletelyCheckVisibleVideoIndex = firstOf(staggeredGridLayoutManager.findFirstVisibleItemPositions(null));
            int lastCompletelyCheckVisibleVideoIndex = lastOf(staggeredGridLayoutManager.findLastVisibleItemPositions(null));
            for (int i=firstCompletelyCheckVisibleVideoIndex;i<=lastCompletelyCheckVisibleVideoIndex;i++){
                View view = staggeredGridLayoutManager.findViewByPosition(i);
                int mode = staggeredGridLayoutManager.getOrientation();
                if (view!=null && view.getVisibility()==View.VISIBLE){

                    Rect rect2 = new Rect();
                    view.getGlobalVisibleRect(rect2);
                    boolean onVisibleScreenCheck=false;
                    int half=0;
                    if (mode==StaggeredGridLayoutManager.VERTICAL){
                        half=view.getMeasuredHeight()/2;
                        onVisibleScreenCheck=rect2.height()>half?true:false;
                    }
                    VideoModel videoModel=videoList.get(i);
                    if (videoModel==null){
                        continue;
                    }
                    // Restarts as in the linear resume: exposureTime becomes now and scanTime
                    // resets to 0.
                    if (onVisibleScreenCheck){
                        videoModel.exposureTime=System.currentTimeMillis();
                        videoModel.scanTime=0l;

                    }
                }
            }


        }catch (Exception e){

        }



    }


    }
