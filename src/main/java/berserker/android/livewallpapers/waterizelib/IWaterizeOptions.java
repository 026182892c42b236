/*
 * Builds the wallpaper settings screen and keeps its controls in step with the stored values.
 * onCreate binds the PreferenceManager to the subclass's file and registers this activity as a
 * change listener. It then inflates the lite or full XML and adds the texture list and link
 * entries. The full edition also gets custom image, keep-ratio and volume controls.
 * onSharedPreferenceChanged enables the custom image controls only while the last texture value is
 * selected, shows the stored path and warns about oversized images. onCreate calls it once with a
 * null key to set up summaries. onActivityResult writes a picked image path, which fires the
 * listener again.
 */
package berserker.android.livewallpapers.waterizelib;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;

import berserker.android.corelib.AppUtils;
import berserker.android.corelib.MarketLinkPreference;
import berserker.android.corelib.SeekBarPreference;
import berserker.android.uilib.AboutLinks;
import berserker.android.livewallpapers.waterizelite.R;

/**
 * Base options screen; subclasses supply the shared preferences file name.
 */
public abstract class IWaterizeOptions extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener
{	
	/**
	 * Built in code rather than XML; in the lite edition it goes straight onto the screen, and in
	 * the full edition into the first category.
	 */
	private ListPreference textureTypePref;
	/**
	 * Created only in the full edition; its null value is how onActivityResult and
	 * onSharedPreferenceChanged tell the lite edition apart.
	 */
	private CustomImagePreference customImagePref;
	/**
	 * Created together with customImagePref, so the listener can dereference it whenever
	 * customImagePref is non-null.
	 */
	private CheckBoxPreference keepRatioPref; 
	/**
	 * Set only in the full edition; its last entry is the value that enables the custom image
	 * controls.
	 */
	private CharSequence[] textureTypeValues;
	
	/**
	 * Assigned in onCreate; onDestroy checks for null so it unregisters only a listener that was
	 * actually registered.
	 */
	private SharedPreferences sharedPrefs = null;
	
		
	/**
	 * commit writes synchronously, and because this activity is a registered listener, the write
	 * calls onSharedPreferenceChanged with key "custom_image". That refreshes the summary and runs
	 * the size check; a null path makes the editor remove the key.
	 */
	private void saveCustomImage(String path)
	{
		SharedPreferences.Editor prefsEditor = sharedPrefs.edit();
		prefsEditor.putString("custom_image", path);		
		prefsEditor.commit();				
	}
	
	/**
	 * Called first thing in onCreate, so subclasses must be able to answer before any other setup.
	 */
	protected abstract String getPrefsFileName();	
	
	
    //////////////////////////////////////////////////////////////////////////////
	// DOAR FULL
    //////////////////////////////////////////////////////////////////////////////
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Only successful results in the full edition are handled; data is dereferenced unchecked,
		// so an OK result must carry an intent.
		if (resultCode == Activity.RESULT_OK && customImagePref != null) 
		{
			switch (requestCode) 
			{
				// This result carries a content Uri, which AppUtils turns into a file path before
				// it is stored.
				case 123:
					Uri uri = data.getData();            
					saveCustomImage(AppUtils.getFilePathFromUri(this,uri));
	                break;
					
	            // This result carries the path directly in the "RESULT_PATH" extra; any other
	            // request code is ignored.
	            case 124:     	               	
	            	saveCustomImage(data.getStringExtra("RESULT_PATH"));
	                break;	                		                    
			}
		}
	}
	//////////////////////////////////////////////////////////////////////////////
	// DOAR FULL
	//////////////////////////////////////////////////////////////////////////////

    
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{	           	            
		super.onCreate(savedInstanceState);	
		// Must come before getSharedPreferences and addPreferencesFromResource, so that every
		// entry, including the XML ones, reads and writes the subclass's file and not the default
		// one.
		getPreferenceManager().setSharedPreferencesName( getPrefsFileName()); 							
		sharedPrefs = getPreferenceManager().getSharedPreferences();				
		sharedPrefs.registerOnSharedPreferenceChangeListener(this);		
		// One static flag decides the XML resource, the texture arrays and the screen layout
		// below.
		boolean isLiteEdition = IWaterizeWallpaperService.isLiteEdition();
			
		if (isLiteEdition)
		{										
			addPreferencesFromResource(R.xml.options_lite);
		}
		else
		{			
			addPreferencesFromResource(R.xml.options_full); 
		}
		////////////////////////////////////////
		//TEXTURE TYPE
		////////////////////////////////////////				
	    textureTypePref = new ListPreference(this);	    
	    // The same key is read by onSharedPreferenceChanged to decide whether custom image
	    // controls are enabled.
	    textureTypePref.setKey("texture_type");	    
	    textureTypePref.setTitle(R.string.texture_type_title);
	    textureTypePref.setSummary(R.string.texture_type_summary);	   
	    if (isLiteEdition)
	    {
		    ///////////////////////////////////////////////	    

		    textureTypePref.setEntries(R.array.texture_type_labels_lite);
		    textureTypePref.setEntryValues(R.array.texture_type_values_lite);		    		    	    		    	    		    		    		    
	    }
	    else //FULL VERSION
	    {
		    ///////////////////////////////////////////////
	    	
		    textureTypePref.setEntries(R.array.texture_type_labels_full);
		    textureTypePref.setEntryValues(R.array.texture_type_values_full);
		    
		    //store for later use
		    textureTypeValues = textureTypePref.getEntryValues();		    		    		    		    	    		    		    		    	    	
	    }							    	    
	  //set default value	    
	    textureTypePref.setDefaultValue(textureTypePref.getEntryValues()[0]);				    
	  ////////////////////////////////////////////////////////////////
	  //MORE APPS 
	  ////////////////////////////////////////////////////////////////
	    Preference moreAppsPref = AppUtils.createMarketLinkPreference(this);
	    moreAppsPref.setTitle(R.string.view_more_apps_title);
	    moreAppsPref.setSummary(R.string.view_more_apps_summary); 
	  ////////////////////////////////////////////////////////////////
	  //EXTRA LINK 
	  ////////////////////////////////////////////////////////////////				
		Preference linkPref = new AboutLinks(this, DrawableIds.icon, false).createPreference(); 
		 	    	    
	    // The lite layout is flat: texture list, upgrade link, more apps and links are appended
	    // after the XML items.
	    if (isLiteEdition)
	    {  	     	    	    	    
	    	getPreferenceScreen().addPreference(textureTypePref);	   
	    	////////////////////////////////////////
			//UPGRADE VERSION 
			////////////////////////////////////////  
	    	Preference upgradePref = new MarketLinkPreference(this, "market://details?id=berserker.android.livewallpapers.waterize");
	    	// Not persistent, because it only opens a store link and has no value to save.
	    	upgradePref.setPersistent(false);
	    	upgradePref.setTitle(R.string.upgrade_version_title);
	    	upgradePref.setSummary(R.string.upgrade_version_summary);
	  		getPreferenceScreen().addPreference(upgradePref);                    		
	    	 		    		    		    		    		        
	    	////////////////////////////////////////
			//MORE APPS & LINKS 
			//////////////////////////////////////// 		    		    		    		    		    		    		    		            								 		  		
			getPreferenceScreen().addPreference(moreAppsPref);			
			getPreferenceScreen().addPreference(linkPref);				  		    		    		   
	    }
	    else //FULL VERSION
	    {
	    	////////////////////////////
	    	//Category: Background Image
	    	////////////////////////////	    	    	
	    	PreferenceCategory imgCat = (PreferenceCategory) getPreferenceScreen().getPreference(0);
	    	imgCat.addPreference(textureTypePref);	    		    		    
				
	    	//////////////////////////////////////////////////////////////////////////////
			// DOAR FULL				
			//////////////////////////////////////////////////////////////////////////////			
	    	//CUSTOM IMAGE PREF
			customImagePref = new CustomImagePreference(this); 					
			// Matches the key saveCustomImage writes, so a newly picked image shows up in this
			// entry.
			customImagePref.setKey("custom_image"); 
			customImagePref.setTitle(R.string.custom_image_title);
			customImagePref.setDefaultValue("");
			customImagePref.setPersistent(true);		
			imgCat.addPreference(customImagePref);
			/////////////////////////////////////////////////////////////////////////////
			// DOAR FULL			
			/////////////////////////////////////////////////////////////////////////////	    	
	    	//KEEP IMG RATIO PREF
	    	keepRatioPref = new CheckBoxPreference(this);
			keepRatioPref.setKey("keep_image_ratio");
			keepRatioPref.setTitle(R.string.keep_image_ratio_title);
			keepRatioPref.setSummary(R.string.keep_image_ratio_summary);
			keepRatioPref.setPersistent(true);		
			// The initial tick comes from the file bound in onCreate, defaulting to unchecked.
			keepRatioPref.setChecked( sharedPrefs.getBoolean( "keep_image_ratio", false));		
			imgCat.addPreference(keepRatioPref);		
			      
			getPreferenceScreen().addPreference(imgCat);                        		
	    					
			///////////////////////////////////
			//Category: Audio Background sound
			///////////////////////////////////
			PreferenceCategory audioCat = (PreferenceCategory) getPreferenceScreen().findPreference( "audio_category");
			
			//Background volume 
			SeekBarPreference volPref = new SeekBarPreference(this, 100, 50);
			volPref.setTitle(R.string.audio_volume_title);
			volPref.setSummary(R.string.audio_volume_summary);
			volPref.setKey("audio_volume");
			// The default of 50 applies only when the file has no stored "audio_volume".
			volPref.setDefaultValue(50);
			volPref.setPersistent(true);
			audioCat.addPreference(volPref); 
		                                                                  
			//LINKS CATEGORY                    		    
			PreferenceCategory linksCat = (PreferenceCategory) getPreferenceScreen().findPreference( "links_category");
			linksCat.addPreference(moreAppsPref);
			linksCat.addPreference(linkPref); 
		}
		
		//initialize summaries
		onSharedPreferenceChanged(sharedPrefs, null);
	}
	
	@Override
	protected void onDestroy() 
	{
		// Null only if onCreate did not reach the assignment, so there is nothing to unregister.
		if (sharedPrefs != null)
		{
			sharedPrefs.unregisterOnSharedPreferenceChangeListener(this);
		}
		
		super.onDestroy();
	}
	
	
	/**
	 * Reset the summary.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) 
	{
		//////////////////////////////////////////////////////////////////////////////////////////////////////////////
		// DOAR FULL
		//////////////////////////////////////////////////////////////////////////////////////////////////////////////
		if (customImagePref != null)
		{
			String selectedTexValue = sharedPreferences.getString("texture_type", "");			
			boolean isCustomTypeSelected = false;							
			
			if (textureTypeValues != null)
			{
				// The custom option is the last value in the full array; for example, with four
				// values only index 3 enables the controls.
				isCustomTypeSelected = selectedTexValue.equals(textureTypeValues[textureTypeValues.length-1]);
			}
			
			// Both controls are toggled together, so keep-ratio is unusable unless a custom image
			// type is selected.
			customImagePref.setEnabled( isCustomTypeSelected);
			keepRatioPref.setEnabled( isCustomTypeSelected);		
			// Reset to the "none" text first, and replaced below only when a path is stored.
			customImagePref.setSummary(R.string.custom_image_none);
		
			String imgPathUri = sharedPreferences.getString( "custom_image", "");
					
			if (imgPathUri.length() > 0)
			{			
				customImagePref.setSummary(imgPathUri);
								
				// The size check runs only when the image itself just changed, not on the null-key
				// call from onCreate or on other keys.
				if (key != null && key.equals("custom_image"))
				{					
					try 
					{							
						//GET SCREEN SIZE, and display an warning message
						int maxWidth = getWindowManager().getDefaultDisplay().getWidth();
						int maxHeight = getWindowManager().getDefaultDisplay().getHeight();
						
						BitmapFactory.Options bounds = new BitmapFactory.Options();
					    // Only the dimensions are read and no pixels are allocated; if the file
					    // cannot be decoded, outWidth and outHeight are -1, so no warning is
					    // shown.
					    bounds.inJustDecodeBounds = true;
					    BitmapFactory.decodeFile(imgPathUri, bounds);
					    										
						// For example, on a 480x800 display a 1024x768 image fails the width test,
						// and the toast ends with "480x800px".
						if (bounds.outWidth > maxWidth || bounds.outHeight > maxHeight)
						{	
							String resolutionWarning = getResources().getString(R.string.image_resolution_warning)+" "+maxWidth+ "x"+maxHeight+"px";
							AppUtils.showToast(this,resolutionWarning);
						}											
					}
					catch (Exception e) 
					{					
						// A failure is only logged; the summary has already been set above.
						e.printStackTrace();
					}					
				}
			}
		}
		//////////////////////////////////////////////////////////////////////////////////////////////////////////////
		// DOAR FULL
		//////////////////////////////////////////////////////////////////////////////////////////////////////////////
				
		if (key != null && key.equals( "keep_image_ratio"))
		{
			// Applies in both editions; the toast appears only when the option is switched on, not
			// when it is switched off.
			if (sharedPreferences.getBoolean( "keep_image_ratio", false))
			{
				AppUtils.showToast(this, getString(R.string.keep_image_ratio_warning));
			}
		}	
	}
}
