/*
 * Names the kinds of model data; each constant's ordinal follows its position in the list.
 */
package com.xiaomi.gamecenter.standalone.model;

public enum ModelType {
    Rank, Category, Recommend, Subject, Search, DefaultSearchKeword, Featured, SearchHint, GameInfo, Guess, Editor, Welcome, CommentInfo, Comment;
}
