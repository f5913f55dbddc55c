/*
 * Carries the values from sender to receiver. The constructor sets all six fields once, and the
 * getters only read them, so none can be reassigned after posting. The list reference is stored
 * exactly as passed, without a copy, so any later change the sender makes to that list is seen by
 * every receiver of the sticky event. Receivers must handle a null word list and load the words
 * themselves.
 */
package com.bralanor.quranwtow.eventbus;

import com.bralanor.quranwtow.models.ReviewWordsModel;

import java.util.List;

/**
 * Posted sticky to start a practice session, a review or an auto-play: the words (null when the
 * receiver loads them itself), the flag, how many words are loaded, the view, the mode and the parah.
 */
public class EventPracticeSession {
    private final List<ReviewWordsModel> reviewWords;
    private final int flag;
    private final int loadedWords;
    private final int view;
    private final String mode;
    private final String parahNo;

    public EventPracticeSession(List<ReviewWordsModel> reviewWords, int flag, int loadedWords, int view, String mode, String parahNo) {
        this.reviewWords = reviewWords;
        this.flag = flag;
        this.loadedWords = loadedWords;
        this.view = view;
        this.mode = mode;
        this.parahNo = parahNo;
    }

    public List<ReviewWordsModel> getReviewWords() {
        return reviewWords;
    }

    public int getFlag() {
        return flag;
    }

    public int getLoadedWords() {
        return loadedWords;
    }

    public int getView() {
        return view;
    }

    public String getMode() {
        return mode;
    }

    public String getParahNo() {
        return parahNo;
    }
}
