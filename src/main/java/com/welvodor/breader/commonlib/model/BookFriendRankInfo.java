/*
 * Ranking data: the caller's own entry and a list of ranked entries, each with name, avatar URL,
 * rank and votes; the list starts empty while myRank may be null.
 */
package com.welvodor.breader.commonlib.model;

import java.util.ArrayList;
import java.util.List;

public class BookFriendRankInfo {

    public BookFriendMyRank myRank;
    public List<BookFriendRankItem> rankList=new ArrayList<>();

    public static class BookFriendMyRank{
        public String name;
        public String headUrl;
        public int rank;
        public int count;
        public int votes;
    }

    public static class BookFriendRankItem{
        public String userId;
        public String name;
        public String headUrl;
        public int rank;
        public int votes;
    }

}
