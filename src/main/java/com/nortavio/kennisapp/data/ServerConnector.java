package com.nortavio.kennisapp.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.nortavio.kennisapp.ResourceIds;
import com.nortavio.kennisapp.Screen;
import com.nortavio.kennisapp.json.recieve.Profiel;
import com.nortavio.kennisapp.json.send.Authentication;
import com.nortavio.kennisapp.json.send.Device;
import com.nortavio.kennisapp.json.send.Login;
import com.nortavio.kennisapp.json.send.PasswordRequest;
import com.nortavio.kennisapp.json.send.ProfielKennisDetail;
import com.nortavio.kennisapp.json.send.ProfielKennisDetailRequestEntity;
import com.nortavio.kennisapp.json.send.ProfileEntity;
import com.nortavio.kennisapp.json.send.ProfileKennisDetailUpdate;
import com.nortavio.kennisapp.json.send.ProfileKennisEntity;
import com.nortavio.kennisapp.json.send.ProfileUpdate;
import com.nortavio.kennisapp.json.send.SendAuthenticationEntitySimple;
import com.nortavio.kennisapp.json.send.SendAuthenticationEntityWithIds;
import com.nortavio.kennisapp.json.send.SendAuthenticationEntityWithIdsWithCardIdAndSearchText;
import com.nortavio.kennisapp.json.send.SendAuthenticationEntityWithSearchText;
import com.nortavio.kennisapp.json.send.SendDeviceEntity;
import com.nortavio.kennisapp.json.send.SendLoginEntity;
import com.nortavio.kennisapp.json.send.SendPasswordRequestEntity;
import com.nortavio.kennisapp.json.send.SendPermissionsRequestEntity;
import com.nortavio.kennisapp.json.send.SendProfielEntity;
import com.nortavio.kennisapp.json.send.SendProfielKennisDetailRequestEntity;
import com.nortavio.kennisapp.json.send.SendProfielKennisEntity;
import com.nortavio.kennisapp.json.send.SendProfielKennisRequestEntity;
import com.nortavio.kennisapp.json.send.SendProfielRequestEntity;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Utility class for web service connection.
 * <br />
 * Consists of static methods to perform functions that are described in the names.
 * The results provided are strings of JSON, and the responsibility of parsing these to desired objects lays elsewhere.
 * <br />
 * All messages are built as JSON and sent to the server with {@link ServerConnector#post(String, Context, String)}. 
 */
public class ServerConnector {

	public static String logTag = "KennisApp";
	public static String failureResult = "FAILURE";
	
	//DEVICE
	
	/**
	 * This method registers the device with the server.
	 * @param context The context of which resources to use, most likely a Screen
	 * @return The server response as JSON string, or {@link #failureResult}.
	 */	
	public static String registerDevice(Context context) {
		//Create entity with new Device 
		SendDeviceEntity sde = new SendDeviceEntity(new Device(context));
    	final Gson gson = new Gson();
    	//Build JSON message
		String sendDeviceEntity = gson.toJson(sde);
		//Send message to post with header
		return post(sendDeviceEntity, context, "Device");
	}
	
	// LOGIN
	
	/**
	 * This requests a login on the server with the given credentials.
	 * <br />
	 * The returned result is {@link #failureResult} in case of failure, or otherwise the server response.
	 * @param screen The Screen from where to fetch resources
	 * @param environment The used environment on the server that is fetched from the login screen
	 * @param gebruikersnaam The username to log in with
	 * @param wachtwoord The raw password, its SHA-1 hash is added in the method.
	 * @return The server response as JSON string, or {@link #failureResult}.
	 */	
	public static String login(Screen screen, String environment, String gebruikersnaam, String wachtwoord){
		//Hashes the password and creates entity and build JSON
		SendLoginEntity sle = new SendLoginEntity(new Login(environment, sha1(screen, wachtwoord), wachtwoord, gebruikersnaam));
		final Gson gson = new Gson();
		String sendLoginEntity = gson.toJson(sle);
		//Post to the server with correct path in URL
		return post(sendLoginEntity, screen, "Login2");
	}
	
	/**
	 * This requests the server to mail the password of the given user.
	 * <br />
	 * The returned result is {@link #failureResult} in case of failure, or otherwise the server response.
	 * @param screen The Screen from where to fetch resources
	 * @param environment The environment as selected on the login screen
	 * @param gebruikersnaam The username input from the login screen
	 * @return The server response as JSON string, or {@link #failureResult}.
	 */	
	public static String forgotPassword(Screen screen, String environment, String gebruikersnaam){
		//Create entity with server credentials and build JSON
		SendPasswordRequestEntity spre = new SendPasswordRequestEntity(new PasswordRequest(environment, gebruikersnaam));
		final Gson gson = new Gson();
		String sendPasswordRequestEntity = gson.toJson(spre);
		//Post to server with URi extention
		return post(sendPasswordRequestEntity, screen, "MailWachtwoord");
	}
	
	// PERMISSIONS
	
	/**
	 * This post will request the permissions from the server, and return the result.
	 * <br />
	 * More information on how to query the permission bitmask is explained with the {@link PermissionSet}.
	 * @param context The Context that will be used to query resources
	 */
	public static String fetchPermissions(Context context) {
		//Create entity with credentials
		SendPermissionsRequestEntity spre = new SendPermissionsRequestEntity(new Authentication(context));
		//Build JSON
		final Gson gson = new Gson();
		String sendPermissionsEntity = gson.toJson(spre);
		//Post with auth and json
		return post(sendPermissionsEntity, context, "Permissies");
	}
	
	/**
	 * This post will request all areas from the server, and return the result.
	 * @param context The Context that will be used to query resources
	 */
	public static String fetchAreas(Context context) {
		//Build auth only json and post to URI
		return post(buildAuthJson(context), context, "Gebieden");
	}
	
	/**
	 * This post will request all benchmarks from the server, and return the result.
	 * @param context The Context that will be used to query resources
	 * @see #fetchGroups(Screen)
	 */
	public static String fetchBenchmark(Context context) {
		//Build auth only json and post to URI
		return post(buildAuthJson(context), context, "Benchmark");
	}
	
	/**
	 * This post will request all groups from the server, and return the result.
	 * @param screen The Screen that will be used to query resources
	 * @see #fetchBenchmark(Context)
	 */
	public static String fetchGroups(Screen screen) {
		//Build auth only json and post to URI
		return post(buildAuthJson(screen), screen, "Groepen");
	}
	
	/**
	 * This post will request all ProGroups from the server, and return the result.
	 * @param screen The Screen that will be used to query resources
	 */
	public static String fetchProGroups(Screen screen) {
		//Build auth only json and post to URI
		return post(buildAuthJson(screen), screen, "ProGroepen");
	}
	
	// SEARCH
	
	/**
	 * This post will search on the server with the given ids, and return the result.
	 * @param screen The Screen that will be used to query resources
	 * @param ids The collection of ids to search with
	 */
	public static String search(Screen screen, ArrayList<Integer> ids) {
		//Build auth and ids json and post to URI
		return post(buildIdsJson(screen, ids), screen, "Search");
	}
	
	/**
	 * This post will search on the server with the given text, and return the result.
	 * @param screen The Screen that will be used to query resources
	 * @param searchText The text to search for
	 */
	public static String searchText(Screen screen, String searchText) {
		//Build auth and text json and post to URI
		return post(buildSearchTextJson(screen, searchText), screen, "SearchText");
	}
	
	/**
	 * This post will request the business card from the server, and return the result.
	 * @param screen The Screen that will be used to query resources
	 */
	public static String businessCard(Screen screen, int area, ArrayList<Integer> selected) {
		//Build auth and selected json and post to URI
		return post(buildBusinessCardJson(screen, area, selected, ""), screen, "BusinessCard");
	}
	
	/**
	 * This post will request the business card with the given keywords from the server, and return the result.
	 * @param screen The Screen that will be used to query resources
	 */
	public static String businessCardWithKeywords(Screen screen, int area, String text) {
		//Build auth and keywords json and post to URI
		return post(buildBusinessCardJson(screen, area, new ArrayList<Integer>(), text), screen, "BusinessCard2");
	}
	
	// OWN PROFIEL
	
	/**
	 * This post will request the active user's {@link Profiel} from the server, and return the result.
	 * @param context The Context that will be used to query resources
	 */
	public static String readProfile(Context context) {
		//Build auth json and post to URI
		SendProfielRequestEntity spre = new SendProfielRequestEntity(new Authentication(context));
		final Gson gson = new Gson();
		String sendProfileRequestEntity = gson.toJson(spre);
		return post(sendProfileRequestEntity, context, "ProRead");
	}
	
	/**
	 * This post will request the active user's knowledge areas from the server, and return the result.
	 * @param context The Context that will be used to query resources
	 */
	public static String listProfileKennis(Context context) {
		//Build auth json and post to URI
		SendProfielKennisRequestEntity spkre = new SendProfielKennisRequestEntity(new Authentication(context));
		final Gson gson = new Gson();
		String sendProfileKennisRequestEntity = gson.toJson(spkre);
		return post(sendProfileKennisRequestEntity, context, "pgList");
	}
	
	/**
	 * This post will request the active user's {@link ProfielKennisDetail} for the given area id from the server, and return the result.
	 * @param context The Context that will be used to query resources
	 */
	public static String readProfileKennisDetail(Context context, int id) {
		//Build auth and detail request json and post to URI
		SendProfielKennisDetailRequestEntity spkdre = new SendProfielKennisDetailRequestEntity(new ProfielKennisDetailRequestEntity(id, new Authentication(context)));
		final Gson gson = new Gson();
		return post(gson.toJson(spkdre), context, "pgRead");
	}
	
	// PROFILE CREATION
	
	/**
	 * Fetches a list of the available levels
	 * @param context The Context that will be used to query resources
	 */
	public static String fetchLevels(Context context) {
		//Build auth json and post to URI
		return post(buildAuthJson(context), context, "Niveaus");
	}
	
	/**
	 * This post will request the areas for the profile from the server, and return them.
	 * @param screen The Screen that will be used to query resources
	 */
	public static String fetchProAreas(Screen screen) {
		//Build auth json and post to URI
		return post(buildAuthJson(screen), screen, "pgGebieden");
	}
	
	//UPDATE
	
	/**
	 * This post will update the active profile by sending the given profile, and return the result.
	 * @param screen The Screen that will be used to query resources
	 */
	public static String updateProfile(Screen screen, Profiel profielToUpdate) {
		//Create ProfileEntity with auth and updateprofile (with profiel), then send in SendProfileEntity
		SendProfielEntity spe = new SendProfielEntity(new ProfileEntity(new Authentication(screen), new ProfileUpdate(profielToUpdate)));
		final Gson gson = new Gson();
		//Send json to URI
		return post(gson.toJson(spe), screen, "ProUpdate");
	}
	
	/**
	 * This post will update a knowledge area of the active profile by sending the given ProfielKennisDetail, and return the result.
	 * @param screen The Screen that will be used to query resources
	 */
	public static String updateProfileKennis(Screen screen, ProfielKennisDetail detailToUpdate) {
		//Create ProfileKennisEntity with auth and update-detail, then send in SendProfileKennisEntity
		SendProfielKennisEntity spke = new SendProfielKennisEntity(new ProfileKennisEntity(new Authentication(screen), new ProfileKennisDetailUpdate(detailToUpdate)));
		final Gson gson = new Gson();
		//Send json to URI
		return post(gson.toJson(spke), screen, "pgUpdate");
	}
	
	// CREATE
	
	/**
	 * This post will add the knowledge areas with the selected ids to the active profile, and return the result.
	 * @param screen The Screen that will be used to query resources
	 */
	public static String createProfileKennis(Screen screen, ArrayList<Integer> selected) {
		//Create ProfileKennisEntity with auth and ID-selection, then send in SendProfileKennisEntity
		SendProfielKennisEntity spke = new SendProfielKennisEntity(new ProfileKennisEntity(new Authentication(screen), selected));
		final Gson gson = new Gson();
		//Send json to URI
		return post(gson.toJson(spke), screen, "pgCreate");
	}
	
	// DELETE
	
	/**
	 * This post will remove the knowledge areas with the selected ids from the active profile, and return the result.
	 * @param screen The Screen that will be used to query resources
	 */
	public static String deleteProfileKennis(Screen screen, ArrayList<Integer> selected) {
		//Create ProfileKennisEntity with auth and ID-selection, then send in SendProfileKennisEntity
		SendProfielKennisEntity spke = new SendProfielKennisEntity(new ProfileKennisEntity(new Authentication(screen), selected));
		final Gson gson = new Gson();
		//Send json to URI
		return post(gson.toJson(spke), screen, "pgDelete");
	}
	
	/**
	 * Build a JSON for a {@link SendAuthenticationEntitySimple} with only authentication
	 * @param context The Context to query resources
	 * @return JSON for authentication
	 */
	private static String buildAuthJson(Context context) {
		SendAuthenticationEntitySimple sae = new SendAuthenticationEntitySimple(new Authentication(context));
		//Build JSON
		final Gson gson = new Gson();
		return gson.toJson(sae);
	}
	
	private static String buildIdsJson(Screen screen, ArrayList<Integer> ids) {
		SendAuthenticationEntityWithIds sae = new SendAuthenticationEntityWithIds(new Authentication(screen));
		sae.addSelectedIds(ids);
		//Build JSON
		final Gson gson = new Gson();
		return gson.toJson(sae);
	}
	
	/**
	 * Build a JSON for a {@link SendAuthenticationEntityWithSearchText} with the search text
	 * @param screen The Screen to query resources
	 * @param searchText The text to search for 
	 * @return JSON for the entity
	 */
	private static String buildSearchTextJson(Screen screen, String searchText) {
		//Create a new entity with basic information, then put the search text in it.
		SendAuthenticationEntityWithSearchText sae = new SendAuthenticationEntityWithSearchText(new Authentication(screen));
		sae.setSearchText(searchText);
		//Build JSON
		final Gson gson = new Gson();
		return gson.toJson(sae);
	}
	
	/**
	 * Build a JSON for a {@link SendAuthenticationEntityWithIdsWithCardIdAndSearchText} 
	 * @param screen The Screen to query resources
	 * @param area The card id to be used for the request 
	 * @param ids The ids to be used for the request 
	 * @param searchText The search text to be used for the request
	 * @return JSON for the entity
	 */
	private static String buildBusinessCardJson(Screen screen, int area, ArrayList<Integer> ids, String searchText) {
		//Create a new entity with basic information, then put the card id, selected ids and search text in it.
		SendAuthenticationEntityWithIdsWithCardIdAndSearchText sae = new SendAuthenticationEntityWithIdsWithCardIdAndSearchText(new Authentication(screen));
		sae.addBusinessCardId(area);
		sae.addSelectedIds(ids);
		sae.setZoekwoorden(searchText);
		//Transform into JSON
		final Gson gson = new Gson();
		return gson.toJson(sae);
	}
	
	/**
	 * Posts the given message to the server with the given url extension 
	 * @param message The JSON message to send
	 * @param context The Context to query resources
	 * @param urlExtention The uri to post for
	 * @return JSON result received by the server, or {@link #failureResult}.
	 */
	private static String post(String message, Context context, String urlExtention) {
		//Check if need to post to debug server
		boolean DEBUGSERVER = context.getResources().getBoolean(ResourceIds.BoolRes.debug_server);
		//Check if need to generate log messages
		boolean DEBUGLOG = context.getResources().getBoolean(ResourceIds.BoolRes.debug_log);
		
		HttpClient server = new DefaultHttpClient();
		//Check which server should be used
		String url = DEBUGSERVER ? context.getString(ResourceIds.StringRes.base_url_DEBUG) : context.getString(ResourceIds.StringRes.base_url); 
		//Add extention to url
		url+= urlExtention;
		HttpPost request = new HttpPost(url);
		request.setHeader("Content-Type","application/json");
		request.setHeader("dataType","json");
		
		if(DEBUGLOG) {
			Log.v(logTag, "Connection:");
			Log.v(logTag, "- url: "+url);
			//The message may contain credentials, so only its length is logged
			Log.v(logTag, "- message length: "+ message.length());	
		}
		String result;
		try {
			//Add the message as string entity to the post-request
			HttpEntity entity = new StringEntity(message, "UTF-8");
			request.setEntity(entity);
			//Get the response
			HttpResponse response = server.execute(request);
			
			if(response.getEntity() == null) {
				if(DEBUGLOG)
					Log.e(logTag, "HTTP Response: nullPointer");
			} else {
				InputStream inputStream = response.getEntity().getContent();
				result = readStream(inputStream);
				if(DEBUGLOG)
					Log.v(logTag, "- result: "+result);
				if(result.startsWith("{\"d\":"))
					return result;	
			}
		} catch (UnsupportedEncodingException e) {
			if(DEBUGLOG)
				Log.e(logTag, "UnsupportedEncodingException "+e.getLocalizedMessage());
		} catch (ClientProtocolException e) {
			if(DEBUGLOG)
				Log.e(logTag, "ClientProtocolException "+e.getLocalizedMessage());
		} catch (IOException e) {
			if(DEBUGLOG) {
				Log.e(logTag, "IOException "+e.getLocalizedMessage());
				Log.e(logTag, "IllegalStateException "+e.getLocalizedMessage());
			}
		} finally {
			server.getConnectionManager().shutdown();
		}
		
		//If not returned then a failure has occurred
		return failureResult;
	}
	
	/**
	 * Parses a stream to a string 
	 * @param is The stream to parse
	 * @return The parsed string
	 * @throws IOException 
	 */
	private static String readStream(InputStream is) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
		} finally {
			is.close();
		}
		return sb.toString();
	}
	
	/**
	 * Hashes the given string with SHA-1 as a hex string
	 * @param in String to hash
	 * @param context The Context to query resources
	 * @return The hashed string, or null if hashing fails 
	 */
	private static String sha1(Context context, String in) {
		try {
			byte[] defaultBytes = in.getBytes();
			MessageDigest algorithm = MessageDigest.getInstance("SHA-1");
			algorithm.reset();
			algorithm.update(defaultBytes);
			byte messageDigest[] = algorithm.digest();

			StringBuilder hexString = new StringBuilder();
			for (int i = 0; i < messageDigest.length; i++) {
				hexString.append(Integer.toString(
						(0x000000FF & messageDigest[i]) + 0x100, 16)
						.substring(1));
			}
			return hexString.toString();
		} catch (NoSuchAlgorithmException nsae) {
			if(context.getResources().getBoolean(ResourceIds.BoolRes.debug_log))
				Log.e("KennisApp", "SHA1 is not a supported algorithm to Encrypt");
		}
		return null;
	}
	
	/**
	 * Fetches an image from the server and returns it as a bitmap
	 * @param screen The Screen to query resources
	 * @param image The name of the image to get
	 * @return A bitmap with the image, or the contact spacer image if fetching fails
	 */
	public static Bitmap fetchImage(Screen screen, String image) {
		try {
			String baseurl = screen.getString(ResourceIds.StringRes.image_url);
			//Create new url pointing to the image on the server
			URL newurl = new URL(baseurl + image);
			//Connect to the url and return the bitmap as a stream
			InputStream is = newurl.openConnection().getInputStream();
			try {
				return BitmapFactory.decodeStream(is);
			} finally {
				is.close();
			}
		} catch (MalformedURLException e) {
			if(screen.getResources().getBoolean(ResourceIds.BoolRes.debug_log))
				Log.e(logTag, "IMAGE URL NOT VALID!");
		} catch (IOException e) {
			if(screen.getResources().getBoolean(ResourceIds.BoolRes.debug_log))
				Log.e(logTag, "IOEXCEPTION!");
		} 
		return BitmapFactory.decodeResource(screen.getResources(), ResourceIds.DrawableRes.contact_spacer);
	}
}
