package com.jchou.commonlibrary.bean.todo;

/**
 * The app's data session; the app keeps no local database, so it holds nothing.
 */
public class DaoSession {
}
