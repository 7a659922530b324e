/*
 * Shows a FAQ list built at run time. onViewCreated hides the main activity's overlay and sets the
 * action bar title. It then starts a coroutine tied to the view's lifecycle that downloads and
 * parses the XML on the IO dispatcher, then adds two text views per entry back on the main thread.
 * Any failure while downloading or parsing becomes null and shows the failure text instead of a
 * partial list.
 */
package com.mellaren.gpswidget.faqs

import android.graphics.Typeface
import android.os.Bundle
import android.util.Xml
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.mellaren.gpswidget.FragmentUtils
import com.mellaren.gpswidget.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.xmlpull.v1.XmlPullParser
import java.net.URL

/**
 * The FAQ screen: shows the "title" argument and the questions with their answers from the XML at
 * the "xmlurl" argument, fetched off the main thread. The XML is
 * `<faqs><faq><question>…</question><answer>…</answer></faq>…</faqs>`.
 */
class FaqsFragment : Fragment() {

    /**
     * Inflates the layout with an empty list; the entries are added later, once the download
     * finishes.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.faqs_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        FragmentUtils.getMainActivity(this)?.setOverlayVisible(false)
        val args = requireArguments()
        (activity as? AppCompatActivity)?.supportActionBar?.title = args.getString("title")
        // The !! makes a missing "xmlurl" argument throw at once, outside the coroutine and its
        // runCatching.
        val url = args.getString("xmlurl")!!
        // The view's lifecycle scope cancels this coroutine when the view is destroyed, so a late
        // download never adds rows to a dead view.
        viewLifecycleOwner.lifecycleScope.launch {
            // runCatching catches every exception from load, so a bad URL, a network error and
            // malformed XML all end as null.
            val faqs = withContext(Dispatchers.IO) { runCatching { load(url) }.getOrNull() }
            if (faqs == null) view.findViewById<TextView>(R.id.faqs_failed).visibility = View.VISIBLE
            else {
                val list = view.findViewById<LinearLayout>(R.id.faqs_list)
                for ((question, answer) in faqs) {
                    // Questions are made bold on top of the view's current typeface.
                    list.addView(TextView(context).apply { text = question; setTypeface(typeface, Typeface.BOLD) })
                    // The 24 px bottom padding separates each answer from the next question.
                    list.addView(TextView(context).apply { text = answer; setPadding(0, 0, 0, 24) })
                }
            }
        }
    }

    /** The question/answer pairs of the FAQ XML at [url]. */
    private fun load(url: String): List<Pair<String, String>> = URL(url).openStream().use { input ->
        val parser = Xml.newPullParser()
        parser.setInput(input, null)
        val faqs = mutableListOf<Pair<String, String>>()
        // Carries the latest question forward to the answer that follows it. A question followed
        // by another question is overwritten and never listed, and a second answer in a row reuses
        // the earlier question.
        var question = ""
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            // Only start tags matter; text, end tags and the faq and faqs wrappers fall through,
            // since when has no branch for them. nextText reads an element's text and stops on its
            // end tag, so the loop resumes after it.
            if (parser.eventType != XmlPullParser.START_TAG) continue
            when (parser.name) {
                "question" -> question = parser.nextText()
                "answer" -> faqs.add(question to parser.nextText())
            }
        }
        faqs
    }
}
