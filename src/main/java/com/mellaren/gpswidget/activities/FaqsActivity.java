/*
 * Shows the FAQ screen: after setting the layout and toolbar, it passes an XML document URL and a
 * title as fragment arguments, instantiates the fragment class that FragmentNames.forId maps to
 * the faqsfrag id, and adds it to the main container under the tag faqstag.
 */
package com.mellaren.gpswidget.activities;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.widget.Toolbar;

import com.mellaren.gpswidget.R;

public class FaqsActivity extends androidx.appcompat.app.AppCompatActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.faqs_activity);
		setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
		FragmentManager fmgr = getSupportFragmentManager();
		Bundle args = new Bundle();
		args.putString("xmlurl", "http://docs.example/help/gsw_faqs.xml");
		args.putString("title", "FAQs");
		// Which fragment class appears depends only on the name FragmentNames.forId returns; the
		// "xmlurl" and "title" keys must match what that fragment reads.
		Fragment frag = Fragment.instantiate(this, com.mellaren.gpswidget.FragmentNames.forId(R.id.faqsfrag), args);
		fmgr.beginTransaction().add(R.id.main, frag, "faqstag").setTransition(FragmentTransaction.TRANSIT_NONE).commit();
	}
}
