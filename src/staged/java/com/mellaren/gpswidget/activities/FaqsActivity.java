package com.mellaren.gpswidget.activities;

import android.os.Bundle;
import android.support.v4.b.m;
import android.support.v4.b.r;
import android.support.v7.widget.Toolbar;

import com.mellaren.gpswidget.R;

public class FaqsActivity extends android.support.v7.a.d {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.faqs_activity);
		a((Toolbar) findViewById(R.id.toolbar));
		r fmgr = e();
		// The fragment receives its content location and title as arguments under the keys
		// "xmlurl" and "title", and is placed in R.id.main under the tag "faqstag".
		Bundle args = new Bundle();
		args.putString("xmlurl", "http://docs.example/help/gsw_faqs.xml");
		args.putString("title", "FAQs");
		m frag = m.a(this, com.mellaren.gpswidget.FragmentNames.forId(R.id.faqsfrag), args);
		fmgr.a().a(R.id.main, frag, "faqstag").a(0).a();
	}
}
