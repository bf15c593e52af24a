package com.nortavio.kennisapp.data;

import com.nortavio.kennisapp.types.ProfielPermissies;

import java.util.BitSet;

/**
 * Datacontainer for representing the permission bitmap received from the server.
 * <br />
 * This is used to store information about the permissions of the Profile. The permissions can be checked with {@link #hasPermission(ProfielPermissies)}.
 * <br/>
 * If the permissionBitMask is 1 (any other value first needs to be converted to a bitset), then all permissions are enabled and every permission set check should return true, see {@link #hasPermission(ProfielPermissies)}. 
 */
public class PermissionSet {
	
	private BitSet permissionBits;
	private boolean allPermitted;
	
	public PermissionSet(long permissies) {
		//If permissies is 1 then allow all access, else convert to bitSet
		permissionBits = toBitSet(permissies);
		allPermitted = (permissies == 1);
	}
	
	/**
	 * Primary method to check if a permission is available for the {@link ProfielPermissies}. Uses the location of flag of the permission in the parameter (see {@link ProfielPermissies#bitLocation}).
	 * @param permissieToCheck Permission to check for, simply input the enum
	 * @return Returns true if {@link #allPermitted} or if the bit in that location is set 
	 */
	public boolean hasPermission(ProfielPermissies permissieToCheck) {
		//return true if all permitted, else return if currentPermissionsFlag contains the permissionToCheck
		return allPermitted || permissionBits.get(permissieToCheck.bitLocation);
	}
	
	/**
	 * Converts the long to a bitSet for easy storage and retrieval of boolean logic.
	 * @param bits Bitmap long as received from the server.
	 * @return A bitset with all bits from the long set.
	 */
	static BitSet toBitSet(long bits) {
	    BitSet bs = new BitSet(64); 
	    //Loop through all possible 64 bits
	    for(int bit = 0; bit < 64; bit++){
	    	//If the bit has been set then add to the bitset
	        if((1L << bit & bits) != 0){
	            bs.set(bit);
	        }
	    }
	    return bs;
	}
}
