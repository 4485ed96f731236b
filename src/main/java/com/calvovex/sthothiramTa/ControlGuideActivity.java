/*
 * Builds a static, scrolling help screen entirely in code: a bold title button sits above a
 * ScrollView holding one vertical column of entries, each pairing an optional icon with a coloured
 * heading and a black description drawn from string resources. onCreate assembles every entry in
 * order, calling setDescription for all of that text and the three separator factories for the
 * coloured bands between entries. Displayed text is passed through TscFontConverter.unicode2tsc
 * and shown in the typeface loaded from the fonts/mylai.ttf asset. The nested AsyncTask and
 * onCreateDialog together provide a waiting dialog, managed through dialog id 1, with a message
 * button above a progress bar.
 */
package com.calvovex.sthothiramTa;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Holds no fields; every view is a local of onCreate, so the whole screen is rebuilt each time
 * onCreate runs.
 */
public class ControlGuideActivity extends Activity {

    /**
     * The deprecation suppression covers the older Resources.getColor, Resources.getDrawable and
     * View.setBackgroundDrawable calls used throughout. Sections are appended to the table
     * strictly in source order, so moving a block moves its position on screen; keep each
     * section's separators with it when reordering.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // View tree: baselayout (vertical) holds titleLayout first and scrollview second, and
            // scrollview's single child is table, which receives every entry. A ScrollView accepts
            // only one direct child, so new entries must go into table, not into scrollview.
            final ScrollView scrollview = new ScrollView(this);
		    final LinearLayout baselayout = new LinearLayout(this);
		    final LinearLayout titleLayout = new LinearLayout(this);
            baselayout.setOrientation(LinearLayout.VERTICAL);
            // baselayout and titleLayout stay transparent while the scroll view is light grey;
            // table has no background of its own, so the grey shows through behind every entry and
            // the light grey separator bands blend into it as plain spacing.
            baselayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            scrollview.setBackgroundColor(Color.LTGRAY);
            titleLayout.setOrientation(LinearLayout.VERTICAL);
            titleLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            Button titleButton=new Button(this);
    		// The converted title text is displayed in this asset typeface, the same face
    		// setDescription and onCreateDialog load for their text.
    		Typeface tf= Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf");
    		// The bold look of the title comes from the <b> tag, not from the typeface style.
    		titleButton.setTypeface(tf, Typeface.NORMAL);
    		// The drawable replaces the default button frame; the size 18 is in scaled pixels, and
    		// right gravity pushes the title text to the button's right edge.
    		titleButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.tilestitle2));
    		titleButton.setTextSize(18);
    		titleButton.setGravity(Gravity.RIGHT);
    		// The two pieces are converted separately and joined inside one b element, so
    		// Html.fromHtml renders the whole title bold as a single span.
    		String sthoththiraPlikal= TscFontConverter.unicode2tsc("ஸ்தோத்திர பலிகள்");
    		String sthoththiraN= TscFontConverter.unicode2tsc(" ஆயிரம்");
            titleButton.setText(Html.fromHtml("<b>"+sthoththiraPlikal+sthoththiraN+"</b>"));
            titleLayout.addView(titleButton);
            // The title goes into baselayout outside the scroll view, so it stays fixed at the top
            // while only the entries scroll.
            baselayout.addView(titleLayout);

            // Vertical column of all entries and separators; the 5-pixel left and right padding
            // insets the separator lines as well as the text, so every line stops 5 pixels short
            // of each side.
            final LinearLayout table = new LinearLayout(this);
            table.setOrientation(LinearLayout.VERTICAL);
            table.setPadding(5,0,5,0);

            // Opening bands: an 8-pixel dark grey line followed by a 10-pixel light grey band,
            // which shows only as a gap against the grey background.
            table.addView(getSeperatorDrkGray());
            table.addView(getSeperatorltGray());
	            // Each main section has the same shape: an icon Button wrapped in its own
	            // LinearLayout, then a red heading, then a black description, all stacked
	            // vertically.
	            final LinearLayout avi = new LinearLayout(this);
	            avi.setOrientation(LinearLayout.VERTICAL);
		            final LinearLayout aviIconLayout = new LinearLayout(this);
		            // The Button only carries the drawable as its background; no listener is set
		            // on it, so on this screen it is a picture of the control being explained.
		            final Button aviIcon = new Button(this);
		            aviIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.avi));
		            aviIconLayout.addView(aviIcon);
		            avi.addView(aviIconLayout);

		            final TextView aviText = new TextView(this);
		            // setDescription forces the text colour to black, so the red heading colour
		            // has to be applied after the call; swapping these two lines would leave the
		            // heading black.
		            setDescription(aviText,getResources().getString(R.string.read));
		            aviText.setTextColor(Color.RED);
		            avi.addView(aviText);
		            final TextView aviDesc = new TextView(this);
		            setDescription(aviDesc,getResources().getString(R.string.readdesc));
		            avi.addView(aviDesc);
	            table.addView(avi);
            // A 2-pixel dark grey rule separates entries inside a section.
            table.addView(getSingleSeperator());
	        // Sub-entries have no icon row; they keep the heading-plus-description pair but with a
	        // blue heading, again set after setDescription so the black default does not override
	        // it.
	        final LinearLayout aviChapter = new LinearLayout(this);
	        aviChapter.setOrientation(LinearLayout.VERTICAL);
	        final TextView aviCText = new TextView(this);
	            setDescription(aviCText,getResources().getString(R.string.readchapter));
	          aviCText.setTextColor(Color.BLUE);
	          aviChapter.addView(aviCText);
	          final TextView aviCDesc = new TextView(this);
	          setDescription(aviCDesc,getResources().getString(R.string.readchapterdesc));
	          aviChapter.addView(aviCDesc);
	        table.addView(aviChapter);
            table.addView(getSingleSeperator());
	        final LinearLayout aviContinue = new LinearLayout(this);
	        aviContinue.setOrientation(LinearLayout.VERTICAL);
	        final TextView aviCoText = new TextView(this);
            setDescription(aviCoText,getResources().getString(R.string.readcontinue));
	          aviCoText.setTextColor(Color.BLUE);
	          aviContinue.addView(aviCoText);
	          final TextView aviCoDesc = new TextView(this);
	          setDescription(aviCoDesc,getResources().getString(R.string.readcontinuedesc));
	          aviContinue.addView(aviCoDesc);
	        table.addView(aviContinue);
	        table.addView(getSingleSeperator());
            final LinearLayout avifav = new LinearLayout(this);
            avifav.setOrientation(LinearLayout.VERTICAL);
            final TextView aviFavText = new TextView(this);
            setDescription(aviFavText,getResources().getString(R.string.readfav));
            aviFavText.setTextColor(Color.BLUE);
	          avifav.addView(aviFavText);
	          final TextView aviFavDesc = new TextView(this);
	          setDescription(aviFavDesc,getResources().getString(R.string.readfavdesc));
	          avifav.addView(aviFavDesc);
	        table.addView(avifav);
            // Section boundary: light 10, dark 8, light 10, giving 28 pixels in total, of which
            // only the middle 8-pixel line stands out from the grey background.
            table.addView(getSeperatorltGray());
            table.addView(getSeperatorDrkGray());
            table.addView(getSeperatorltGray());

            // The recording section is built like the reading section above: icon, red heading,
            // description, then three blue sub-entries split by 2-pixel rules.
            final LinearLayout record = new LinearLayout(this);
            record.setOrientation(LinearLayout.VERTICAL);
            final LinearLayout recordIconLayout = new LinearLayout(this);
            final Button recordIcon = new Button(this);
            recordIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.xrecord));
            recordIconLayout.addView(recordIcon);
            record.addView(recordIconLayout);
            final TextView recordText = new TextView(this);
            setDescription(recordText,getResources().getString(R.string.record));
            recordText.setTextColor(Color.RED);
            record.addView(recordText);
            final TextView recordDesc = new TextView(this);
            setDescription(recordDesc,getResources().getString(R.string.recorddesc));
            record.addView(recordDesc);
            table.addView(record);

            table.addView(getSingleSeperator());
            final LinearLayout recordChapter = new LinearLayout(this);
            recordChapter.setOrientation(LinearLayout.VERTICAL);
            final TextView recordCText = new TextView(this);
            setDescription(recordCText,getResources().getString(R.string.recordchapter));
            recordCText.setTextColor(Color.BLUE);
            recordChapter.addView(recordCText);
            final TextView recordCDesc = new TextView(this);
            setDescription(recordCDesc,getResources().getString(R.string.recordchapterdesc));
            recordChapter.addView(recordCDesc);
            table.addView(recordChapter);
            table.addView(getSingleSeperator());
            final LinearLayout recordContinue = new LinearLayout(this);
            recordContinue.setOrientation(LinearLayout.VERTICAL);
            final TextView recordCoText = new TextView(this);
            setDescription(recordCoText,getResources().getString(R.string.recordcontinue));
            recordCoText.setTextColor(Color.BLUE);
            recordContinue.addView(recordCoText);
            final TextView recordCoDesc = new TextView(this);
            setDescription(recordCoDesc,getResources().getString(R.string.recordcontinuedesc));
            recordContinue.addView(recordCoDesc);
            table.addView(recordContinue);
            table.addView(getSingleSeperator());
            final LinearLayout recordFav = new LinearLayout(this);
            recordFav.setOrientation(LinearLayout.VERTICAL);
            final TextView recordFavText = new TextView(this);
            setDescription(recordFavText,getResources().getString(R.string.recordfav));
            recordFavText.setTextColor(Color.BLUE);
            recordFav.addView(recordFavText);
            final TextView recordFavDesc = new TextView(this);
            setDescription(recordFavDesc,getResources().getString(R.string.recordfavdesc));
            recordFav.addView(recordFavDesc);
            table.addView(recordFav);
            table.addView(getSeperatorltGray());
            table.addView(getSeperatorDrkGray());
            table.addView(getSeperatorltGray());

            // The search section has four blue sub-entries after its heading, each preceded by the
            // 2-pixel rule.
            final LinearLayout search = new LinearLayout(this);
            search.setOrientation(LinearLayout.VERTICAL);
            final LinearLayout searchIconLayout = new LinearLayout(this);
            final Button searchIcon = new Button(this);
            searchIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.search));
            searchIconLayout.addView(searchIcon);
            search.addView(searchIconLayout);
            final TextView searchText = new TextView(this);
            setDescription(searchText,getResources().getString(R.string.search));
            searchText.setTextColor(Color.RED);
            search.addView(searchText);
            final TextView searchDesc = new TextView(this);
            setDescription(searchDesc,getResources().getString(R.string.searchdesc));
            search.addView(searchDesc);
            table.addView(search);

           table.addView(getSingleSeperator());
            final LinearLayout searchNumber = new LinearLayout(this);
            searchNumber.setOrientation(LinearLayout.VERTICAL);
            final TextView searchNText = new TextView(this);
            setDescription(searchNText,getResources().getString(R.string.searchindex));
            searchNText.setTextColor(Color.BLUE);
            searchNumber.addView(searchNText);
            final TextView searchNDesc = new TextView(this);
            setDescription(searchNDesc,getResources().getString(R.string.searchindexdesc));
            searchNumber.addView(searchNDesc);
            table.addView(searchNumber);
            table.addView(getSingleSeperator());
            final LinearLayout searchWord = new LinearLayout(this);
            searchWord.setOrientation(LinearLayout.VERTICAL);
            final TextView searchWText = new TextView(this);
            setDescription(searchWText,getResources().getString(R.string.searchword));
            searchWText.setTextColor(Color.BLUE);
            searchWord.addView(searchWText);
            final TextView searchWDesc = new TextView(this);
            setDescription(searchWDesc,getResources().getString(R.string.searchworddesc));
            searchWord.addView(searchWDesc);
            table.addView(searchWord);
            table.addView(getSingleSeperator());
            final LinearLayout searchChapter = new LinearLayout(this);
            searchChapter.setOrientation(LinearLayout.VERTICAL);
            final TextView searchCText = new TextView(this);
            setDescription(searchCText,getResources().getString(R.string.searchchapter));
            searchCText.setTextColor(Color.BLUE);
            searchChapter.addView(searchCText);
            final TextView searchCDesc = new TextView(this);
            setDescription(searchCDesc,getResources().getString(R.string.searchchapterdesc));
            searchChapter.addView(searchCDesc);
            table.addView(searchChapter);
            table.addView(getSingleSeperator());
            final LinearLayout searchFav = new LinearLayout(this);
            searchFav.setOrientation(LinearLayout.VERTICAL);
            // The searchCo views display the searchfav and searchfavdesc strings.
            final TextView searchCoText = new TextView(this);
            setDescription(searchCoText,getResources().getString(R.string.searchfav));
           searchCoText.setTextColor(Color.BLUE);
           searchFav.addView(searchCoText);
           final TextView searchCoDesc = new TextView(this);
           setDescription(searchCoDesc,getResources().getString(R.string.searchfavdesc));
           searchFav.addView(searchCoDesc);
            table.addView(searchFav);
            // This boundary runs dark, light, light, so the 8-pixel dark line sits directly under
            // the last search entry and is followed by 20 pixels of light grey, unlike the
            // light-dark-light order used between the earlier sections.
            table.addView(getSeperatorDrkGray());
            table.addView(getSeperatorltGray());
            table.addView(getSeperatorltGray());
            // In the delete section, deleteChapter displays the deletefav strings and
            // deleteContinue displays the deleterecord strings.
            final LinearLayout delete = new LinearLayout(this);
            delete.setOrientation(LinearLayout.VERTICAL);
            final LinearLayout deleteIconLayout = new LinearLayout(this);
            final Button deleteIcon = new Button(this);
            deleteIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.recycle));
            deleteIconLayout.addView(deleteIcon);
            delete.addView(deleteIconLayout);
            final TextView deleteText = new TextView(this);
            setDescription(deleteText,getResources().getString(R.string.delete));
            deleteText.setTextColor(Color.RED);
            delete.addView(deleteText);
            final TextView deleteDesc = new TextView(this);
            setDescription(deleteDesc,getResources().getString(R.string.deletedesc));
            delete.addView(deleteDesc);
            table.addView(delete);
            table.addView(getSingleSeperator());
            final LinearLayout deleteChapter = new LinearLayout(this);
            deleteChapter.setOrientation(LinearLayout.VERTICAL);
            final TextView deleteCText = new TextView(this);
            setDescription(deleteCText,getResources().getString(R.string.deletefav));
            deleteCText.setTextColor(Color.BLUE);
            deleteChapter.addView(deleteCText);
            final TextView deleteCDesc = new TextView(this);
            setDescription(deleteCDesc,getResources().getString(R.string.deletefavdesc));
            deleteChapter.addView(deleteCDesc);
            table.addView(deleteChapter);
            table.addView(getSingleSeperator());
            final LinearLayout deleteContinue = new LinearLayout(this);
            deleteContinue.setOrientation(LinearLayout.VERTICAL);
            final TextView deleteCoText = new TextView(this);
            setDescription(deleteCoText,getResources().getString(R.string.deleterecord));
            deleteCoText.setTextColor(Color.BLUE);
            deleteContinue.addView(deleteCoText);
            final TextView deleteCoDesc = new TextView(this);
            setDescription(deleteCoDesc,getResources().getString(R.string.deleterecorddesc));
            deleteContinue.addView(deleteCoDesc);
            table.addView(deleteContinue);
            table.addView(getSeperatorltGray());
            table.addView(getSeperatorDrkGray());
            table.addView(getSeperatorltGray());
            // From here to the end, every section has an icon, a red heading and a description but
            // no sub-entries, and each is followed by a 2-pixel dark rule plus a 10-pixel light
            // band, 12 pixels in all.
            final LinearLayout previous = new LinearLayout(this);
            previous.setOrientation(LinearLayout.VERTICAL);
            final LinearLayout previousIconLayout = new LinearLayout(this);
            final Button previousIcon = new Button(this);
            previousIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.prev));
            previousIconLayout.addView(previousIcon);
            previous.addView(previousIconLayout);
            final TextView previousText = new TextView(this);
            setDescription(previousText,getResources().getString(R.string.previous));
            previousText.setTextColor(Color.RED);
            previous.addView(previousText);
            final TextView previousDesc = new TextView(this);
            setDescription(previousDesc,getResources().getString(R.string.previousdesc));
            previous.addView(previousDesc);
            table.addView(previous);
            table.addView(getSingleSeperator());
            table.addView(getSeperatorltGray());
            final LinearLayout next = new LinearLayout(this);
            next.setOrientation(LinearLayout.VERTICAL);
            final LinearLayout nextIconLayout = new LinearLayout(this);
            final Button nextIcon = new Button(this);
            nextIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.nex));
            nextIconLayout.addView(nextIcon);
            next.addView(nextIconLayout);
            final TextView nextText = new TextView(this);
            setDescription(nextText,getResources().getString(R.string.next));
            nextText.setTextColor(Color.RED);
            next.addView(nextText);
            final TextView nextDesc = new TextView(this);
            setDescription(nextDesc,getResources().getString(R.string.nextdesc));
            next.addView(nextDesc);
            table.addView(next);
            table.addView(getSingleSeperator());
            table.addView(getSeperatorltGray());
            final LinearLayout fav = new LinearLayout(this);
            fav.setOrientation(LinearLayout.VERTICAL);
            final LinearLayout favIconLayout = new LinearLayout(this);
            final Button favIcon = new Button(this);
            favIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.zfav));
            favIconLayout.addView(favIcon);
            fav.addView(favIconLayout);
            final TextView favText = new TextView(this);
            setDescription(favText,getResources().getString(R.string.fav));
            favText.setTextColor(Color.RED);
            fav.addView(favText);
            final TextView favDesc = new TextView(this);
            setDescription(favDesc,getResources().getString(R.string.favdesc));
            fav.addView(favDesc);
            table.addView(fav);
            table.addView(getSingleSeperator());
            table.addView(getSeperatorltGray());
            final LinearLayout unfav = new LinearLayout(this);
            unfav.setOrientation(LinearLayout.VERTICAL);
            final LinearLayout unfavIconLayout = new LinearLayout(this);
            final Button unfavIcon = new Button(this);
            unfavIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.zunfav));
            unfavIconLayout.addView(unfavIcon);
            unfav.addView(unfavIconLayout);
            final TextView unfavText = new TextView(this);
            setDescription(unfavText,getResources().getString(R.string.unfav));
            unfavText.setTextColor(Color.RED);
            unfav.addView(unfavText);
            final TextView unfavDesc = new TextView(this);
            setDescription(unfavDesc,getResources().getString(R.string.unfavdesc));
            unfav.addView(unfavDesc);
            table.addView(unfav);
            table.addView(getSingleSeperator());
            table.addView(getSeperatorltGray());
            // The playback sections use xplay_btn for play and xplay_stop for pause as their icon
            // drawables.
            final LinearLayout play = new LinearLayout(this);
            play.setOrientation(LinearLayout.VERTICAL);
            final LinearLayout playIconLayout = new LinearLayout(this);
            final Button playIcon = new Button(this);
            playIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.xplay_btn));
            playIconLayout.addView(playIcon);
            play.addView(playIconLayout);
            final TextView playText = new TextView(this);
            setDescription(playText,getResources().getString(R.string.play));
            playText.setTextColor(Color.RED);
            play.addView(playText);
            final TextView playDesc = new TextView(this);
            setDescription(playDesc,getResources().getString(R.string.playdesc));
            play.addView(playDesc);
            table.addView(play);
            table.addView(getSingleSeperator());
            table.addView(getSeperatorltGray());
            final LinearLayout pause = new LinearLayout(this);
            pause.setOrientation(LinearLayout.VERTICAL);
            final LinearLayout pauseIconLayout = new LinearLayout(this);
            final Button pauseIcon = new Button(this);
            pauseIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.xplay_stop));
            pauseIconLayout.addView(pauseIcon);
            pause.addView(pauseIconLayout);
            final TextView pauseText = new TextView(this);
            setDescription(pauseText,getResources().getString(R.string.pause));
            pauseText.setTextColor(Color.RED);
            pause.addView(pauseText);
            final TextView pauseDesc = new TextView(this);
            setDescription(pauseDesc,getResources().getString(R.string.pausedesc));
            pause.addView(pauseDesc);
            table.addView(pause);
            table.addView(getSingleSeperator());
            table.addView(getSeperatorltGray());


            // The next three sections show the recording control images in order: xrecord_btn,
            // xre_record and xrecord_stop.
            final LinearLayout recordbtn = new LinearLayout(this);
            recordbtn.setOrientation(LinearLayout.VERTICAL);
            final LinearLayout recordbtnIconLayout = new LinearLayout(this);
            final Button recordbtnIcon = new Button(this);
            recordbtnIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.xrecord_btn));
            recordbtnIconLayout.addView(recordbtnIcon);
            recordbtn.addView(recordbtnIconLayout);
            final TextView recordbtnText = new TextView(this);
            setDescription(recordbtnText,getResources().getString(R.string.recordbtn));
            recordbtnText.setTextColor(Color.RED);
            recordbtn.addView(recordbtnText);
            final TextView recordbtnDesc = new TextView(this);
            setDescription(recordbtnDesc,getResources().getString(R.string.recordbtndesc));
            recordbtn.addView(recordbtnDesc);
            table.addView(recordbtn);
            table.addView(getSingleSeperator());
            table.addView(getSeperatorltGray());
            final LinearLayout rerecord = new LinearLayout(this);
            rerecord.setOrientation(LinearLayout.VERTICAL);
            final LinearLayout rerecordIconLayout = new LinearLayout(this);
            final Button rerecordIcon = new Button(this);
            rerecordIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.xre_record));
            rerecordIconLayout.addView(rerecordIcon);
            rerecord.addView(rerecordIconLayout);
            final TextView rerecordText = new TextView(this);
            setDescription(rerecordText,getResources().getString(R.string.rerecord));
            rerecordText.setTextColor(Color.RED);
            rerecord.addView(rerecordText);
            final TextView rerecordDesc = new TextView(this);
            setDescription(rerecordDesc,getResources().getString(R.string.rerecorddesc));
            rerecord.addView(rerecordDesc);
            table.addView(rerecord);
            table.addView(getSingleSeperator());
            table.addView(getSeperatorltGray());
            final LinearLayout stop = new LinearLayout(this);
            stop.setOrientation(LinearLayout.VERTICAL);
            final LinearLayout stopIconLayout = new LinearLayout(this);
            final Button stopIcon = new Button(this);
            stopIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.xrecord_stop));
            stopIconLayout.addView(stopIcon);
            stop.addView(stopIconLayout);
            final TextView stopText = new TextView(this);
            setDescription(stopText,getResources().getString(R.string.stop));
            stopText.setTextColor(Color.RED);
            stop.addView(stopText);
            final TextView stopDesc = new TextView(this);
            setDescription(stopDesc,getResources().getString(R.string.stopdesc));
            stop.addView(stopDesc);
            table.addView(stop);
            table.addView(getSingleSeperator());
            table.addView(getSeperatorltGray());
            final LinearLayout help = new LinearLayout(this);
            help.setOrientation(LinearLayout.VERTICAL);
            final LinearLayout helpIconLayout = new LinearLayout(this);
            final Button helpIcon = new Button(this);
            helpIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.help));
            helpIconLayout.addView(helpIcon);
            help.addView(helpIconLayout);
            final TextView helpText = new TextView(this);
            setDescription(helpText,getResources().getString(R.string.help));
            helpText.setTextColor(Color.RED);
            help.addView(helpText);
            final TextView helpDesc = new TextView(this);
            setDescription(helpDesc,getResources().getString(R.string.helpdesc));
            help.addView(helpDesc);
            table.addView(help);
            table.addView(getSingleSeperator());
            table.addView(getSeperatorltGray());

            final LinearLayout font = new LinearLayout(this);
            font.setOrientation(LinearLayout.VERTICAL);
            final LinearLayout fontIconLayout = new LinearLayout(this);
            final Button fontIcon = new Button(this);
            fontIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.font));
            fontIconLayout.addView(fontIcon);
            font.addView(fontIconLayout);
            final TextView fontText = new TextView(this);
            setDescription(fontText,getResources().getString(R.string.font));
            fontText.setTextColor(Color.RED);
            font.addView(fontText);
            final TextView fontDesc = new TextView(this);
            setDescription(fontDesc,getResources().getString(R.string.fontdesc));
            font.addView(fontDesc);
            table.addView(font);
            table.addView(getSingleSeperator());
            table.addView(getSeperatorltGray());

            // Last section; it ends with a single 2-pixel rule and no trailing light band, so the
            // list stops right under the support description.
            final LinearLayout support = new LinearLayout(this);
            support.setOrientation(LinearLayout.VERTICAL);
            final LinearLayout supportIconLayout = new LinearLayout(this);
            final Button supportIcon = new Button(this);
            supportIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.support));
            supportIconLayout.addView(supportIcon);
            support.addView(supportIconLayout);
            final TextView supportText = new TextView(this);
            setDescription(supportText,getResources().getString(R.string.support));
            supportText.setTextColor(Color.RED);
            support.addView(supportText);
            final TextView supportDesc = new TextView(this);
            setDescription(supportDesc,getResources().getString(R.string.supportdesc));
            support.addView(supportDesc);
            table.addView(support);
            table.addView(getSingleSeperator());
            // Assembly comes last: table goes into the scroll view, the scroll view is appended
            // after titleLayout, and only then is baselayout installed as the content view.
            scrollview.addView(table);
            baselayout.addView(scrollview);
            setContentView(baselayout);

    }

    /**
     * Drives the waiting dialog: onPreExecute runs on the UI thread and shows dialog 1,
     * doInBackground runs on a worker thread and returns null, and onPostExecute dismisses dialog
     * 1 back on the UI thread. Both calls must use the same id for dismissDialog to find the
     * dialog.
     */
    private class Task extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            return null
                    ;
        }

        @Override
        protected void onPostExecute(Void result) {

           // dismissDialog throws IllegalArgumentException if no dialog with this id was ever
           // shown through showDialog, so this relies on onPreExecute having run first, which
           // AsyncTask ensures for a task started with execute.
           dismissDialog(1);
        }

        @Override
        protected void onPreExecute() {
        	// The first showDialog(1) makes the activity call onCreateDialog(1); later calls reuse
        	// the dialog it returned.
        	showDialog(1);
        }

	}

    /**
     * A 2-pixel dark grey rule spanning the parent's width, used between entries within a section
     * and after each single-entry section. Each call makes a new View, since one View can have
     * only one parent.
     */
    public View getSingleSeperator(){
    	  View view = new View(this);
    	  view.setBackgroundColor(Color.DKGRAY);
    	  ViewGroup.LayoutParams matchParams =
    	    new ViewGroup.LayoutParams(
    	      ViewGroup.LayoutParams.FILL_PARENT,
    	      2);
    	  view.setLayoutParams(matchParams);
    	  return view;

    }
    /**
     * An 8-pixel dark grey line marking section boundaries; the heights here are raw pixels, not
     * density-independent units, so the line looks thinner on denser screens.
     */
    public View getSeperatorDrkGray(){
  	  View view = new View(this);
  	  view.setBackgroundColor(Color.DKGRAY);
  	  ViewGroup.LayoutParams matchParams =
  	    new ViewGroup.LayoutParams(
  	      ViewGroup.LayoutParams.FILL_PARENT,
  	      8);
  	  view.setLayoutParams(matchParams);
  	  return view;

  }
    /**
     * A 10-pixel band in LTGRAY, the same colour as the scroll view's background, so on screen it
     * acts as blank space rather than a visible line.
     */
    public View getSeperatorltGray(){
    	  View view = new View(this);
    	  view.setBackgroundColor(Color.LTGRAY);
    	  ViewGroup.LayoutParams matchParams =
    	    new ViewGroup.LayoutParams(
    	      ViewGroup.LayoutParams.FILL_PARENT,
    	      10);
    	  view.setLayoutParams(matchParams);
    	  return view;


    }

    /**
     * Applies the asset typeface, turns the %s placeholder in the resource text into an HTML line
     * break, converts the text with TscFontConverter.unicode2tsc, parses it as HTML and sets it in
     * black. Callers that want a coloured heading must set the colour after this returns.
     */
    public void setDescription(TextView tw,String description){

    	Typeface tf= Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf");
		tw.setTypeface(tf, Typeface.NORMAL);

		// Example: "Tap%sto read" becomes "Tap<br/>to read", and text without a specifier passes
		// through unchanged. Only one argument is supplied, so a second plain %s makes
		// String.format throw MissingFormatArgumentException (%1$s can repeat it), and a literal
		// percent sign must be written %%.
		description=String.format(description, "<br/>");
	        // The break tag is inserted before conversion, so the converter receives the whole
	        // marked-up string; its result is wrapped in html and center tags before Html.fromHtml
	        // turns it into styled text.
	        String str = "<html><center>" +TscFontConverter.unicode2tsc(description)
	                  +  " </center> </html>";
	        Spanned s = Html.fromHtml(str);
        // Black is the default for every entry and overrides any colour set before this call.
        tw.setTextColor(Color.BLACK);
	   tw.setText(s);
   }
    @Override
	public void onDestroy() {
		super.onDestroy();
	}
    /**
     * Builds the waiting dialog for any id, since id is never inspected: a black button carrying a
     * white message sits above a row holding a centred ProgressBar. The activity's managed-dialog
     * mechanism calls this once per id and reuses the result for later showDialog calls.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
      // The base implementation's result is discarded; the dialog is always built here.
      super.onCreateDialog(id);
      Dialog prodlg=new Dialog(this);
      Button btn=new Button(this);
      // Like the descriptions, this message is passed through unicode2tsc and shown in the asset
      // typeface, but it gets no placeholder substitution.
      String temp="காத்திருப்பதற்கு நன்றி!";
		Typeface tf= Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf");
		btn.setTypeface(tf, Typeface.NORMAL);
	        String str = "<html><center>" +TscFontConverter.unicode2tsc(temp)
	                  +  " </center> </html>";
	        Spanned s = Html.fromHtml(str);
	        btn.setTextColor(Color.WHITE);
		   btn.setText(s);
		   // The 14 is in scaled pixels; the black background behind the white text comes from the
		   // next lines.
		   btn.setTextSize(14);
		   btn.setGravity(Gravity.CENTER);
		   btn.setBackgroundColor(Color.BLACK);
		   // This row fills the width, wraps its height and centres the progress bar horizontally.
		   LinearLayout layout= new LinearLayout(this);
		   ViewGroup.LayoutParams lType=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		   layout.setLayoutParams(lType);
		   layout.setGravity(Gravity.CENTER);

		   ViewGroup.LayoutParams lp=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		   ProgressBar mProgress=new ProgressBar(this);
		   mProgress.setLayoutParams(lp);
		   layout.addView(mProgress);
		   // Vertical stack with the message button on top and the progress row below it.
		   LinearLayout lTemp= new LinearLayout(this.getApplicationContext());
		   lTemp.setOrientation(LinearLayout.VERTICAL);
		   lTemp.addView(btn);
		   lTemp.addView(layout);
		  	  // The stack is added with fill-width, wrap-height params, so the dialog's content is
		  	  // as tall as the button plus the progress bar.
		  	  prodlg.addContentView(lTemp,lType);

		// Handed back to the managed-dialog mechanism, which keeps it and reuses it for the
		// requested id.
		return prodlg;

  }
}
