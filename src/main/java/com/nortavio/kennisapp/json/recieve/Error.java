/*
 * Carries the error block of a JSON reply: a numeric code, title and description text, and two int
 * fields, fatal and throwError.
 */
package com.nortavio.kennisapp.json.recieve;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * This class has the same simple name as java.lang.Error; in this package, including Data, the
 * name Error means this class.
 */
public class Error
    implements Serializable
{
    private static final long serialVersionUID = -8276770089554972123L;


    @SerializedName("code")
    public int code;

    @SerializedName("title")
    public String title;

    @SerializedName("description")
    public String description;

    @SerializedName("fatal")
    public int fatal;

    @SerializedName("throwError")
    public int throwError;


    /**
     * Only the two strings change; the ints keep what was sent.
     */
    public void normalize()
    {
        if (this.title == null){ this.title = ""; }
        if (this.description == null){ this.description = ""; }
    }
}
