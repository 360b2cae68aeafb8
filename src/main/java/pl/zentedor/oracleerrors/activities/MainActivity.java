/*
 * Main screen with three tabs over a pager, plus the database handle the whole application shares.
 * onCreate links tabs and pager so each follows the other, then opens the database on a background
 * thread behind a wait dialog. Other screens and workers reach that handle through the static
 * getter and close it through closeDatabase.
 */
package pl.zentedor.oracleerrors.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TabLayout.TabLayoutOnPageChangeListener;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.View;

import pl.zentedor.oracleerrors.R;
import pl.zentedor.oracleerrors.adapter.TabsPagerAdapter;
import pl.zentedor.oracleerrors.database.ErrorDatabase;

public class MainActivity extends AppCompatActivity {

	/*
	 * Opens the given URL in an external viewer
	 */
	private void openUrl(String url) {
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}
	
	ViewPager pager;	
	/**
	 * Static, so it outlives a single activity instance and is shared with the search and detail
	 * workers; it stays null until the opener thread assigns it.
	 */
	public static ErrorDatabase database;
	
	public static ErrorDatabase getDatabase() {
		return database;
	}	
	
	/**
	 * Does nothing while no handle exists; the field still refers to the closed handle afterwards.
	 */
	public static void closeDatabase() {
		if(database!=null) {
			database.close();
		}
	}
	
    /**
     * The View parameter matches the android:onClick signature; each of these four methods opens a
     * link taken from the string resources.
     */
    public void goToBlog(View view) {   	
    	openUrl(getResources().getString(R.string.about_blog_url));		
    }

    public void goToGitHub(View view) {   	
    	openUrl(getResources().getString(R.string.about_github_url));
    }
    
    public void goToLinkedIn(View view) {  	
    	openUrl(getResources().getString(R.string.about_linkedin_url));    	
    }
    
    public void goToOracleDocumentation(View view) {  	
    	openUrl(getResources().getString(R.string.about_oracle_docs_url));    	
    }    
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
	    TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
	    tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.first_tab_header)));
	    tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.second_tab_header)));	    
	    tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.third_tab_header)));	    
	    tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
	    
	    pager = (ViewPager)findViewById(R.id.pager);
	    final TabsPagerAdapter adapter = new TabsPagerAdapter(getSupportFragmentManager());
	    
	    pager.setAdapter(adapter);
	    // Swipes update the selected tab here, while TabSelectedListener moves the pager when a
	    // tab is tapped, so the two stay in step.
	    pager.addOnPageChangeListener(new TabLayoutOnPageChangeListener(tabLayout));
	    tabLayout.setOnTabSelectedListener(new TabSelectedListener(this));
	    
	    // Open the database in a separate thread
	    runOnUiThread(new OpenDatabaseRunnable(this));
	}	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}	
}
