/*
 * Picks three different chapter-end background images at random from the nine mipmap ids in
 * chapterEndBgIds.
 */
package com.miraro.appdata;

import com.welvodor.breader.bookview.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * @Description: 章末背景图片随机选择
 */
public class ChapterEndBgPicker {
    static int[] chapterEndBgIds = {
            R.mipmap.chapter_end_bg_1,
            R.mipmap.chapter_end_bg_2,
            R.mipmap.chapter_end_bg_3,
            R.mipmap.chapter_end_bg_4,
            R.mipmap.chapter_end_bg_5,
            R.mipmap.chapter_end_bg_6,
            R.mipmap.chapter_end_bg_7,
            R.mipmap.chapter_end_bg_8,
            R.mipmap.chapter_end_bg_9
    };

    /**
     * Copies the ids into a list, then three times draws a random index and removes that element,
     * so no image repeats; the result keeps the draw order.
     */
    public static List<Integer> getRandomImg() {
        List<Integer> originList = new ArrayList<>();
        for (int chapterEndBgId : chapterEndBgIds) {
            originList.add(chapterEndBgId);
        }
        List<Integer> randomImgList = new ArrayList<>();
        // Needs at least three ids in the array; with fewer, nextInt would be called with 0 once
        // the list empties and throw.
        for (int i = 3;i >= 1;i--) {
            Random random = new Random();
            Math.random();
            int position = random.nextInt(originList.size());
            Integer randomImg = originList.get(position);
            randomImgList.add(randomImg);
            originList.remove(position);
        }
        return randomImgList;
    }
}
