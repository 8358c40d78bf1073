/*
 * Static helpers for lists. One detaches the scroll and fling listeners from a RecyclerView. The
 * other three each total the event counts of a game list into their own shared Constant field and
 * return that total.
 */
package com.example.electronicsports.utils;

import androidx.recyclerview.widget.RecyclerView;

import com.example.electronicsports.custom.viewholder.data.Games;

import java.util.List;

public class RecyclerViewKit {

    /**
     * 清除RecyclerView的滚动监听和惯性滑动监听
     * */
    public static void restartRecyclerView(RecyclerView recyclerView){
        // Removes every scroll listener and the fling listener, so the caller can attach fresh
        // ones without the old callbacks still firing.
        recyclerView.clearOnScrollListeners();
        recyclerView.setOnFlingListener(null);

    }

    public static int getToday(List<Games> games){
        // The field is reset before summing, so repeated calls do not add up. For example, event
        // counts 3, 0 and 2 give 5, and an empty list gives 0. getEarly and getInPlay do the same
        // for EARLY and IN_PLAY.
        Constant.TODAY = 0;
        if(games.size()>0){
            for (int i=0;i<games.size();i++){
                Constant.TODAY +=games.get(i).getEvent_count();
            }
        }
        return Constant.TODAY;
    }

    public static int getEarly(List<Games> games){
        Constant.EARLY = 0;
        if(games.size()>0){
            for (int i=0;i<games.size();i++){
                Constant.EARLY +=games.get(i).getEvent_count();
            }
        }
        return Constant.EARLY;
    }

    public static int getInPlay(List<Games> games){
        Constant.IN_PLAY = 0;
        if(games.size()>0){
            for (int i=0;i<games.size();i++){
                Constant.IN_PLAY +=games.get(i).getEvent_count();
            }
        }
        return Constant.IN_PLAY;
    }
}
