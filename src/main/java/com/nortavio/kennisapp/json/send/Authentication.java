/*
 * Holds the organisation code and key that requests carry, written by Gson as cc and k. The values
 * come from the caller or, given a Context, from PrefsStore, and replaceNullsWithEmpty turns
 * missing ones into empty strings. Equality and hashing compare both fields by value.
 */
package com.nortavio.kennisapp.json.send;

import android.content.Context;
import android.text.TextUtils;

import com.nortavio.kennisapp.data.PrefsStore;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

// Authentication - Contains the organisation code (cc) and the key (k)
public class Authentication implements Serializable {

    private static final long serialVersionUID = 1972863608749421056L;

    @SerializedName("cc")
    public String cc;

    @SerializedName("k")
    public String k;

    public Authentication(String cc, String k) {
        super();

        this.cc = cc;
        this.k = k;
    }

    public Authentication(Context c) {
        super();

        // With a null Context both fields stay null.
        if (c != null) {
            cc = PrefsStore.getString(c, "org_cc");
            k = PrefsStore.getActiveKey(c);
        }
    }

    public void replaceNullsWithEmpty() {

        if (cc == null) {
            cc = "";
        }
        if (k == null) {
            k = "";
        }
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;

        if (o instanceof Authentication) {
            Authentication other = (Authentication) o;
            result = TextUtils.equals(cc, other.cc) && TextUtils.equals(k, other.k);
        }
        return result;
    }

    @Override
    public int hashCode() {
        // String.valueOf turns a null field into the text "null", so instances with null fields
        // still hash without throwing, and two all-null instances hash alike.
        return String.valueOf(cc).hashCode() * 31 + String.valueOf(k).hashCode();
    }
}
