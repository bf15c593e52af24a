/*
 * Builds a tree of areas from JSON, where each Gebied holds its child list gebieden along with
 * auth strings cc and k, a parameters object and several ints. The no-arg constructor and
 * normalize set naam, cc, k, gebieden and parameters to non-null values, which toString, isKEmpty
 * and the tree walks rely on. findById and findParentOf search the tree depth first. removeIgnored
 * prunes it bottom-up and marks a node AllItemsAreBlacklisted once every child it had is gone.
 */
package com.nortavio.kennisapp.json.recieve;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

// Gebied can have other Gebieden
public class Gebied
	implements Parcelable, Serializable
{
	// Parcelable interface
	@Override
    public int describeContents()
    {
        return 0;
    }

	@Override
    public void writeToParcel(Parcel dest, int flags)
    {
		// The order must match readFromParcel; the nested list and parameters carry their own
		// Parcelable data.
		dest.writeInt(this.id);
		dest.writeString(this.naam);
        dest.writeList(this.gebieden);
        dest.writeString(this.cc);
        dest.writeString(this.k);
        dest.writeInt(this.nsId);
        dest.writeInt(this.nivM);
        dest.writeParcelable(this.parameters, flags);
        dest.writeInt(this.v);
    }

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator()
    {
        @Override
        public Gebied createFromParcel(Parcel source){ return new Gebied(source); }
        
        @Override
        public Gebied[] newArray(int size) { return new Gebied[size]; }
    };

    private void readFromParcel(Parcel in)
    {
        // Runs on a fresh object so that gebieden already exists as an empty list for readList to
        // append into, and the strings and parameters start non-null before being overwritten.
        this.normalize();
        
        this.id = in.readInt();
        this.naam = in.readString();
        in.readList(this.gebieden, Gebied.class.getClassLoader());
        this.cc = in.readString();
        this.k = in.readString();
        this.nsId = in.readInt();
        this.nivM = in.readInt();
        this.parameters = in.readParcelable(OrganisatieParameters.class.getClassLoader());
        this.v = in.readInt();
    }



	// Serializable interface
    private static final long serialVersionUID = -3279542100031255705L;

    @SerializedName("id")
    public int id;

    @SerializedName("naam")
    public String naam;

    @SerializedName("gebieden")
    public ArrayList<Gebied> gebieden;

    @SerializedName("AllItemsAreBlacklisted")
    public boolean AllItemsAreBlacklisted;

    @SerializedName("cc")
    public String cc;

    @SerializedName("k")
    public String k;

    @SerializedName("nsId")
    public int nsId;

    @SerializedName("nivM")
    public int nivM;

    @SerializedName("parameters")
    public OrganisatieParameters parameters;

    @SerializedName("v")
    public int v;

    // initialization
    public Gebied()
    {
        this.id = 0;
        this.naam = "";
        this.gebieden = new ArrayList<Gebied>();
        this.AllItemsAreBlacklisted = false;
        this.parameters = new OrganisatieParameters();
        this.v = -1;

        // Gives cc and k empty strings, since toString, isKEmpty and hasAuthCc call methods on
        // them.
        this.setAuth("", "");
    }

    public Gebied(int id, String naam, OrganisatieParameters parameters)
    {
    	this.id = id;
        this.naam = naam;
        // parameters is stored exactly as passed; only gebieden, the flag, v and the auth strings
        // get defaults here.
        this.parameters = parameters;
        this.gebieden = new ArrayList<Gebied>();
        this.AllItemsAreBlacklisted = false;
        this.v = -1;

        this.setAuth("", "");
    }

    public Gebied(Parcel in){
    	this.readFromParcel(in);
    }

    @Override
    public String toString()
    {
    	return "" + this.id + "(" + this.gebieden.size() + "):" + this.naam
    		+ " auth cc: (" + this.cc.length() + ") k: (" + this.k.length() + ") - "
    		+ this.AllItemsAreBlacklisted + " | " + this.nivM;
    }

    public void normalize()
    {
        if (this.naam == null){ this.naam = ""; }
        if (this.cc == null){ this.cc = ""; }
        if (this.k == null){ this.k = ""; }
        if (this.gebieden == null){ this.gebieden = new ArrayList<Gebied>(); }
        else
        {
            for (Gebied g : this.gebieden){ g.normalize(); }
        }
        if (this.parameters == null){ this.parameters = new OrganisatieParameters(); }
        else { this.parameters.normalize(); }
    }

    public boolean hasChildren(){ return this.gebieden != null && this.gebieden.size() > 0; }
    public boolean hasAuthCc(){ return !this.cc.equals("") && !this.cc.equals(""); }

    // Children
    public void addChild(Gebied child){ this.gebieden.add(child); }
    /**
     * Checks this node, then each child subtree in list order, and returns the first match; with
     * duplicate ids, the one met first in that pre-order walk wins. Returns null when nothing
     * matches.
     */
    public Gebied findById(int id)
    {
    	if (this.id == id){ return this; }

    	if (this.gebieden == null || this.gebieden.size() == 0){ return null; }

    	Gebied result = null;
    	for (Gebied g : this.gebieden)
    	{
    		result = g.findById(id);
    		if (result != null){ return result; }
    	}
    	return null;
    }
    /**
     * Looks only at the direct children of each node, so it never matches the id of the node it is
     * called on. For example, with root 1, child 2 and grandchild 3, findParentOf(3) on the root
     * finds no direct match, recurses into 2 and returns 2.
     */
    public Gebied findParentOf(int id)
    {
    	if (this.gebieden == null || this.gebieden.size() == 0){ return null; }

    	for (Gebied g : this.gebieden)
    	{
    		if (g.id == id){ return this; }
    		else if (g.hasChildren())
    		{
    			Gebied result = g.findParentOf(id);
    			if (result != null){ return result; }
    		}
    	}

    	return null;
    }

    /**
     * Prunes the children first, then drops each child whose id is listed or whose flag is set, so
     * flags raised by deeper calls remove the parent in turn. For example, a root has child A(5),
     * whose only child is B(9), and the ignore list is [9]. A removes B, is left empty and flags
     * itself; the root then removes A and flags itself too. A node that started with no children
     * is never flagged here.
     */
    public void removeIgnored(ArrayList<Integer> gebiedenIdsToIgnore)
    {
    	boolean didntHaveAnyToStartWith = this.gebieden.size() == 0;

    	// Removals are collected and applied after the loop, because removing from gebieden inside
    	// the for-each would throw ConcurrentModificationException.
    	ArrayList<Gebied> gebiedenToRemove = new ArrayList<Gebied>();
    	for (Gebied g : this.gebieden)
    	{
    		g.removeIgnored(gebiedenIdsToIgnore);
    		// contains boxes g.id to an Integer, which compares by value.
    		if (gebiedenIdsToIgnore.contains(g.id) || g.AllItemsAreBlacklisted)
    		{
    			gebiedenToRemove.add(g);
    		}
    	}

    	this.gebieden.removeAll(gebiedenToRemove);

    	if (!didntHaveAnyToStartWith && this.gebieden.size() == 0)
    	{
    		this.AllItemsAreBlacklisted = true;
    	}
    }

    // Auth cc en k
    public void setAuth(String cc, String k)
    {
        this.cc = cc;
        this.k = k;
    }

    public boolean isKEmpty(){ return this.k.equals(""); }
}
