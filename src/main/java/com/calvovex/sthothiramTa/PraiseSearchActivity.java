/*
 * Provides a praise search screen with an on-screen Tamil keyboard. onCreate tags 48 key buttons
 * with the indexes 0 to 47, and myClickListener1 routes each press by tag to considerVowel,
 * considerConsonant or considerSymbol. Each of those rebuilds the search field's text through
 * TscFontConverter.unicode2tsc, and considerSymbol joins a vowel sign or pulli to the last typed
 * consonant through per-sign lookup blocks. The search button runs ListDisplayPraises, which
 * matches the typed text against PoemMenuActivity's praise list and either starts
 * SearchResultActivity with the hits or shows a one-button notice built by getDialog.
 * ChooseChapter loads one chapter's lines from an XML asset, and onCreateDialog builds a waiting
 * dialog with a spinner.
 */
package com.calvovex.sthothiramTa;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Keyboard presses write converted text into edtSearch, so considerSymbol and IsVowel compare
 * against converted forms rather than raw Unicode letters, while m_arrayList keeps the raw key
 * strings.
 */
public class PraiseSearchActivity extends Activity {
    /**
     * onCreateDialog does not branch on its id, so this id and any other id produce the same
     * waiting dialog.
     */
    private static final int DIALOG_TASKING = 1;
    private SoundPlayer media1;
    /**
     * Collects the raw key string of every vowel and consonant press in typing order.
     * considerSymbol, callBackSpace and callSpace neither add to nor remove from it, so after a
     * backspace or a joined sign it no longer mirrors the field.
     */
    private ArrayList m_arrayList = new ArrayList();
    /**
     * Replaced by PoemMenuActivity.m_praiseList at the start of every search, so this initial
     * empty list is only seen before the first search; ListDisplayPraises casts each entry to
     * String.
     */
    private ArrayList m_praiseList = new ArrayList();
    /**
     * Holds the 48 keyboard buttons. A button's position in this array equals the integer tag set
     * in onCreate, and the tag ranges 0–12, 13–34 and 35–47 select vowel, consonant and symbol
     * handling.
     */
    Button[] Keys;
    EditText edtSearch;
    boolean bDot;
    /**
     * Tag of the most recently pressed keyboard key, or -1 before any press. It is written on
     * every press, including symbol presses that the empty-field guard then drops.
     */
    int lIntPrvId;
    String strKeyTexts = "\u0b85\u0b86\u0b87\u0b88\u0b89\u0b8a\u0b8e\u0b8f\u0b90\u0b92\u0b93\u0b94\u0b83 \u0b95\u0b99\u0b9a\u0b9e\u0b9f\u0ba3\u0ba4\u0ba8\u0baa\u0bae\u0baf\u0bb0\u0bb2\u0bb5\u0bb4\u0bb3\u0bb1\u0ba9X";
    /**
     * The 13 independent vowels in Unicode form, filled in onCreate and null until then. Index 12
     * holds U+0B83, which IsVowel's 12-step loop never reaches.
     */
    String[] strVovelsArray = new String[13];
    Button btnHelp;
    Button btnSearch;
    Button btnSpace;

    /**
     * Handles the three command buttons by view id: search, space and help. The keyboard keys use
     * myClickListener1 instead, and views that are not Buttons are ignored.
     */
    View.OnClickListener myClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            if (view instanceof Button) {
                switch(view.getId())
                {
                default:
                    break;
                case R.id.zbtnSearach:
                    // Starts the search with whatever the field holds at this moment, including an
                    // empty field.
                    ListDisplayPraises();
                    break;
                case R.id.zR6C2:
                    callSpace();
                    break;
                case R.id.zR6C1:
                    // Help opens as a separate activity; with no intent flags set, this screen
                    // stays underneath it and keeps its typed text.
                    Intent intent = new Intent(PraiseSearchActivity.this, HelpActivity.class);
                    PraiseSearchActivity.this.startActivity(intent);
                    break;
                }
            }
        }
    };

    /**
     * Handles every keyboard key. It reads the key's integer tag, stores it in lIntPrvId, and
     * dispatches on the tag range with TamilCharTables.getKeys()[tag], so getKeys must hold at
     * least 48 entries in tag order.
     */
    View.OnClickListener myClickListener1 = new View.OnClickListener() {
        public void onClick(View view) {
            String str2 = "";
            if (view instanceof Button)
            {
                Button button = (Button)view;

                // The cast unboxes the Integer tag stored by onCreate; a button wired to this
                // listener without an Integer tag would throw here.
                int symbol = (int)button.getTag();
                String str1 = PraiseSearchActivity.this.edtSearch.getText().toString();
                PraiseSearchActivity.this.lIntPrvId = symbol;
                // last character typed so far
                if (str1.length() >= 1) {
                    // Takes one UTF-16 char, so str2 only tells whether the field is empty or not,
                    // not which letter is last.
                    str2 = str1.substring(str1.length() - 1);
                }
                // symbols need a preceding character
                if ((str2.length() != 0) || (symbol < 35) || (symbol > 47)){

                    if(symbol>=0 && symbol<=12){
                        // Tags 0–12 are the vowel keys set up by onCreate's first loop.
                        considerVowel (TamilCharTables.getKeys()[symbol]);
                    } else if(symbol>=13 && symbol<=34){
                        // Tags 13–34 are the 22 consonant keys.
                        considerConsonant(TamilCharTables.getKeys()[symbol]);
                    } else if(symbol>=35 && symbol<=47){
                        // Tags 35–47 are the 13 symbol keys, which reach considerSymbol only when
                        // the field has text.
                        considerSymbol(TamilCharTables.getKeys()[symbol]);
                    }
                }
            }
        }
    };

    /**
     * Builds, but does not show, a dialog with a message line above a row of one or two buttons.
     * Each button only dismisses the dialog, so the caller gets no result from the choice and must
     * call show itself. Message and labels pass through unicode2tsc and are drawn in the bundled
     * mylai.ttf typeface.
     */
    protected Dialog getDialog(String message, final String button1,
                               final String button2, final int flag, final Context context) {
        super.onCreateDialog(0);
        final Dialog dialog = new Dialog(PraiseSearchActivity.this);


        Button messageButton = new Button(this);
        // String.format puts a line break and a red font tag at the first %s of the message. A
        // message with no format specifier comes back unchanged because surplus arguments are
        // ignored, but a literal percent sign would be read as a specifier.
        message = String.format(message, "<br/> " + "<font color=\"red\" alignment=\"left\">");
        messageButton.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf"), Typeface.NORMAL);

        // Conversion runs after the format step and before HTML parsing, so the inserted tags also
        // pass through unicode2tsc.
        Spanned html = Html.fromHtml("<html><center>" + TscFontConverter.unicode2tsc(message) + " </center> </html>");
        messageButton.setTextColor(Color.WHITE);
        messageButton.setText(html);
        messageButton.setTextSize(14);
        messageButton.setGravity(Gravity.CENTER);
        // The message is shown on a Button used as a label, white text on a black background.
        messageButton.setBackgroundColor(Color.BLACK);

        LinearLayout layout = new LinearLayout(PraiseSearchActivity.this);
        // These FILL_PARENT by WRAP_CONTENT params are reused when the finished content is
        // attached to the dialog below.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(layoutParams);
        layout.setGravity(Gravity.CENTER);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        Button option1 = new Button(this);
        option1.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf"), Typeface.NORMAL);

        html = Html.fromHtml("<html><center>" + TscFontConverter.unicode2tsc(button1) + " </center> </html>");
        option1.setText(html);
        messageButton.setGravity(Gravity.CENTER);



        layout.addView(option1);

        option1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // dialog is captured from the enclosing method, which is why it is declared final.
                dialog.dismiss();
            }
        });

        Button option2 = new Button(this);
        option2.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf"), Typeface.NORMAL);

        html = Html.fromHtml("<html><center>" + TscFontConverter.unicode2tsc(button2) + " </center> </html>");
        option2.setText(html);
        messageButton.setGravity(Gravity.CENTER);

        // An empty second label gives a single-button dialog. option2 is still built and given a
        // listener but is never added; ListDisplayPraises uses this by passing an empty string.
        if(!button2.equalsIgnoreCase(""))
            layout.addView(option2);

        option2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Stacks the message above the horizontal button row.
        LinearLayout childLayout = new LinearLayout(getApplicationContext());
        childLayout.setOrientation(LinearLayout.VERTICAL);
        childLayout.addView(messageButton);
        childLayout.addView(layout);


        dialog.addContentView(childLayout , layoutParams);



        return dialog;
    }

    /**
     * Appends a vowel key's string to the current field text, rewrites the field with the
     * converted whole, and moves the cursor to the end so the next key lands after it. The raw key
     * string is also recorded in m_arrayList.
     */
    private void considerVowel(String value){

        String text = edtSearch.getText().toString() + value;
        edtSearch.setText(TscFontConverter.unicode2tsc(text));
        edtSearch.setSelection(edtSearch.getText().length());
        m_arrayList.add(value);
    }

    /**
     * Same steps as considerVowel for consonant keys. A consonant typed here becomes the last
     * character that a following vowel sign or pulli key can join in considerSymbol.
     */
    private void considerConsonant(String value){

        String text = edtSearch.getText().toString() + value;
        edtSearch.setText(TscFontConverter.unicode2tsc(text) );
        edtSearch.setSelection(edtSearch.getText().length());
        m_arrayList.add(value);
    }

    /**
     * Handles the 13 symbol keys: one value acts as backspace, the others are vowel signs or the
     * pulli that combine with the last character of the field. It needs at least one character in
     * the field, which myClickListener1 ensures; on empty text the substring calls would throw.
     */
    private void considerSymbol(String value){
        String text = edtSearch.getText().toString() ;
        // Splits the field into everything before the last char and that char itself. Only this
        // one UTF-16 char is examined, so a consonant whose converted form is longer than one char
        // can never match the blocks below.
        String prefix = text.substring(0, text.length()-1);
        String tempChar = text.substring(text.length()-1);


        // A key whose string equals the converted form of U+0BCF goes to backspace, and nothing
        // else in this method runs for it.
        if(TscFontConverter.unicode2tsc("\u0bcf").equals(value)){ //Backspace
            callBackSpace();

        } else if(!IsVowel(tempChar)) {
            // combine the last consonant with the vowel sign; with nothing to join, the last
            // character stays as it is
            String unicodeValue1 = tempChar;
            // Each block handles one sign. value is compared with the converted sign and tempChar
            // with each converted consonant; on a hit unicodeValue1 becomes the Unicode consonant
            // plus sign. Example: a last char equal to unicode2tsc of U+0B95 and the aa key give
            // unicodeValue1 = U+0B95 U+0BBE, and the field becomes unicode2tsc(prefix + that
            // pair). The ifs are not chained, so if two conversions coincided, the later
            // assignment would win.
            if(TscFontConverter.unicode2tsc("\u0bbe").equals(value)){ //aa
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0b95")))  unicodeValue1 = "\u0b95" + "\u0bbe"; //ka - aa
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0b9a")))  unicodeValue1 = "\u0b9a" + "\u0bbe"; //ca - aa
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0b9f")))  unicodeValue1 = "\u0b9f" + "\u0bbe";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0ba4")))  unicodeValue1 = "\u0ba4" + "\u0bbe";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0baa")))  unicodeValue1 = "\u0baa" + "\u0bbe";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb0")))  unicodeValue1 = "\u0bb0" + "\u0bbe";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0b99")))  unicodeValue1 = "\u0b99" + "\u0bbe";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0b9e")))  unicodeValue1 = "\u0b9e" + "\u0bbe";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0ba8")))  unicodeValue1 = "\u0ba8" + "\u0bbe";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0ba9")))  unicodeValue1 = "\u0ba9" + "\u0bbe";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bae")))  unicodeValue1 = "\u0bae" + "\u0bbe";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0ba3")))  unicodeValue1 = "\u0ba3" + "\u0bbe";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0baf")))  unicodeValue1 = "\u0baf" + "\u0bbe";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb1")))  unicodeValue1 = "\u0bb1" + "\u0bbe";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb2")))  unicodeValue1 = "\u0bb2" + "\u0bbe";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb5")))  unicodeValue1 = "\u0bb5" + "\u0bbe";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb4")))  unicodeValue1 = "\u0bb4" + "\u0bbe";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb3")))  unicodeValue1 = "\u0bb3" + "\u0bbe";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0b9c")))  unicodeValue1 = "\u0b9c" + "\u0bbe";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb7")))  unicodeValue1 = "\u0bb7" + "\u0bbe";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb8")))  unicodeValue1 = "\u0bb8" + "\u0bbe";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb9")))  unicodeValue1 = "\u0bb9" + "\u0bbe";
            }
            // Same 22 consonants as the aa block, now joined with U+0BBF.
            if(TscFontConverter.unicode2tsc("\u0bbf").equals(value)){ // i
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0b95")))  unicodeValue1 = "\u0b95" + "\u0bbf"; //ka - i
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0b9a")))  unicodeValue1 = "\u0b9a" + "\u0bbf"; //ca - i
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0b9f")))  unicodeValue1 = "\u0b9f" + "\u0bbf";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0ba4")))  unicodeValue1 = "\u0ba4" + "\u0bbf";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0baa")))  unicodeValue1 = "\u0baa" + "\u0bbf";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb0")))  unicodeValue1 = "\u0bb0" + "\u0bbf";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0b99")))  unicodeValue1 = "\u0b99" + "\u0bbf";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0b9e")))  unicodeValue1 = "\u0b9e" + "\u0bbf";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0ba8")))  unicodeValue1 = "\u0ba8" + "\u0bbf";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0ba9")))  unicodeValue1 = "\u0ba9" + "\u0bbf";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bae")))  unicodeValue1 = "\u0bae" + "\u0bbf";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0ba3")))  unicodeValue1 = "\u0ba3" + "\u0bbf";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0baf")))  unicodeValue1 = "\u0baf" + "\u0bbf";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb1")))  unicodeValue1 = "\u0bb1" + "\u0bbf";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb2")))  unicodeValue1 = "\u0bb2" + "\u0bbf";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb5")))  unicodeValue1 = "\u0bb5" + "\u0bbf";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb4")))  unicodeValue1 = "\u0bb4" + "\u0bbf";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb3")))  unicodeValue1 = "\u0bb3" + "\u0bbf";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0b9c")))  unicodeValue1 = "\u0b9c" + "\u0bbf";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb7")))  unicodeValue1 = "\u0bb7" + "\u0bbf";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb8")))  unicodeValue1 = "\u0bb8" + "\u0bbf";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb9")))  unicodeValue1 = "\u0bb9" + "\u0bbf";
            }
            // Same 22 consonants joined with U+0BC0.
            if(TscFontConverter.unicode2tsc("\u0bc0").equals(value)){ // ii
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0b95")))  unicodeValue1 = "\u0b95" + "\u0bc0"; //ka - ii
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0b9a")))  unicodeValue1 = "\u0b9a" + "\u0bc0"; //ca - ii
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0b9f")))  unicodeValue1 = "\u0b9f" + "\u0bc0";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0ba4")))  unicodeValue1 = "\u0ba4" + "\u0bc0";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0baa")))  unicodeValue1 = "\u0baa" + "\u0bc0";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb0")))  unicodeValue1 = "\u0bb0" + "\u0bc0";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0b99")))  unicodeValue1 = "\u0b99" + "\u0bc0";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0b9e")))  unicodeValue1 = "\u0b9e" + "\u0bc0";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0ba8")))  unicodeValue1 = "\u0ba8" + "\u0bc0";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0ba9")))  unicodeValue1 = "\u0ba9" + "\u0bc0";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bae")))  unicodeValue1 = "\u0bae" + "\u0bc0";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0ba3")))  unicodeValue1 = "\u0ba3" + "\u0bc0";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0baf")))  unicodeValue1 = "\u0baf" + "\u0bc0";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb1")))  unicodeValue1 = "\u0bb1" + "\u0bc0";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb2")))  unicodeValue1 = "\u0bb2" + "\u0bc0";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb5")))  unicodeValue1 = "\u0bb5" + "\u0bc0";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb4")))  unicodeValue1 = "\u0bb4" + "\u0bc0";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb3")))  unicodeValue1 = "\u0bb3" + "\u0bc0";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0b9c")))  unicodeValue1 = "\u0b9c" + "\u0bc0";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb7")))  unicodeValue1 = "\u0bb7" + "\u0bc0";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb8")))  unicodeValue1 = "\u0bb8" + "\u0bc0";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb9")))  unicodeValue1 = "\u0bb9" + "\u0bc0";
            }
            // This block lists 19 consonants; U+0B99, U+0B9E and U+0BB9 are absent. After one of
            // those, the u key leaves the last character unchanged and the sign itself is not
            // added to the field.
            if(TscFontConverter.unicode2tsc("\u0bc1").equals(value)){ // u
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0b95")))  unicodeValue1 = "\u0b95" + "\u0bc1"; //ka - u
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0b9a")))  unicodeValue1 = "\u0b9a" + "\u0bc1"; //ca - u
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0b9f")))  unicodeValue1 = "\u0b9f" + "\u0bc1";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0ba4")))  unicodeValue1 = "\u0ba4" + "\u0bc1";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0baa")))  unicodeValue1 = "\u0baa" + "\u0bc1";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb0")))  unicodeValue1 = "\u0bb0" + "\u0bc1";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0ba8")))  unicodeValue1 = "\u0ba8" + "\u0bc1";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0ba9")))  unicodeValue1 = "\u0ba9" + "\u0bc1";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bae")))  unicodeValue1 = "\u0bae" + "\u0bc1";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0ba3")))  unicodeValue1 = "\u0ba3" + "\u0bc1";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0baf")))  unicodeValue1 = "\u0baf" + "\u0bc1";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb1")))  unicodeValue1 = "\u0bb1" + "\u0bc1";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb2")))  unicodeValue1 = "\u0bb2" + "\u0bc1";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb5")))  unicodeValue1 = "\u0bb5" + "\u0bc1";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb4")))  unicodeValue1 = "\u0bb4" + "\u0bc1";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb3")))  unicodeValue1 = "\u0bb3" + "\u0bc1";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0b9c")))  unicodeValue1 = "\u0b9c" + "\u0bc1";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb7")))  unicodeValue1 = "\u0bb7" + "\u0bc1";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb8")))  unicodeValue1 = "\u0bb8" + "\u0bc1";
            }
            // Same 19 consonants as the u block, so the same three consonants stay unjoined with
            // U+0BC2.
            if(TscFontConverter.unicode2tsc("\u0bc2").equals(value)){ // uu
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0b95")))  unicodeValue1 = "\u0b95" + "\u0bc2"; //ka - uu
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0b9a")))  unicodeValue1 = "\u0b9a" + "\u0bc2"; //ca - uu
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0b9f")))  unicodeValue1 = "\u0b9f" + "\u0bc2";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0ba4")))  unicodeValue1 = "\u0ba4" + "\u0bc2";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0baa")))  unicodeValue1 = "\u0baa" + "\u0bc2";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb0")))  unicodeValue1 = "\u0bb0" + "\u0bc2";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0ba8")))  unicodeValue1 = "\u0ba8" + "\u0bc2";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0ba9")))  unicodeValue1 = "\u0ba9" + "\u0bc2";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bae")))  unicodeValue1 = "\u0bae" + "\u0bc2";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0ba3")))  unicodeValue1 = "\u0ba3" + "\u0bc2";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0baf")))  unicodeValue1 = "\u0baf" + "\u0bc2";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb1")))  unicodeValue1 = "\u0bb1" + "\u0bc2";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb2")))  unicodeValue1 = "\u0bb2" + "\u0bc2";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb5")))  unicodeValue1 = "\u0bb5" + "\u0bc2";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb4")))  unicodeValue1 = "\u0bb4" + "\u0bc2";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb3")))  unicodeValue1 = "\u0bb3" + "\u0bc2";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0b9c")))  unicodeValue1 = "\u0b9c" + "\u0bc2";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb7")))  unicodeValue1 = "\u0bb7" + "\u0bc2";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb8")))  unicodeValue1 = "\u0bb8" + "\u0bc2";
            }
            // Back to the full list of 22 consonants, joined with U+0BC6.
            if(TscFontConverter.unicode2tsc("\u0bc6").equals(value)){ // e
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0b95")))  unicodeValue1 = "\u0b95" + "\u0bc6"; //ka - e
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0b9a")))  unicodeValue1 = "\u0b9a" + "\u0bc6"; //ca - e
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0b9f")))  unicodeValue1 = "\u0b9f" + "\u0bc6";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0ba4")))  unicodeValue1 = "\u0ba4" + "\u0bc6";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0baa")))  unicodeValue1 = "\u0baa" + "\u0bc6";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb0")))  unicodeValue1 = "\u0bb0" + "\u0bc6";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0b99")))  unicodeValue1 = "\u0b99" + "\u0bc6";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0b9e")))  unicodeValue1 = "\u0b9e" + "\u0bc6";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0ba8")))  unicodeValue1 = "\u0ba8" + "\u0bc6";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0ba9")))  unicodeValue1 = "\u0ba9" + "\u0bc6";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bae")))  unicodeValue1 = "\u0bae" + "\u0bc6";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0ba3")))  unicodeValue1 = "\u0ba3" + "\u0bc6";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0baf")))  unicodeValue1 = "\u0baf" + "\u0bc6";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb1")))  unicodeValue1 = "\u0bb1" + "\u0bc6";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb2")))  unicodeValue1 = "\u0bb2" + "\u0bc6";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb5")))  unicodeValue1 = "\u0bb5" + "\u0bc6";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb4")))  unicodeValue1 = "\u0bb4" + "\u0bc6";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb3")))  unicodeValue1 = "\u0bb3" + "\u0bc6";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0b9c")))  unicodeValue1 = "\u0b9c" + "\u0bc6";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb7")))  unicodeValue1 = "\u0bb7" + "\u0bc6";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb8")))  unicodeValue1 = "\u0bb8" + "\u0bc6";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb9")))  unicodeValue1 = "\u0bb9" + "\u0bc6";
            }
            // Full list of 22 consonants joined with U+0BC7.
            if(TscFontConverter.unicode2tsc("\u0bc7").equals(value)){ // ee
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0b95")))  unicodeValue1 = "\u0b95" + "\u0bc7"; //ka - ee
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0b9a")))  unicodeValue1 = "\u0b9a" + "\u0bc7"; //ca - ee
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0b9f")))  unicodeValue1 = "\u0b9f" + "\u0bc7";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0ba4")))  unicodeValue1 = "\u0ba4" + "\u0bc7";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0baa")))  unicodeValue1 = "\u0baa" + "\u0bc7";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb0")))  unicodeValue1 = "\u0bb0" + "\u0bc7";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0b99")))  unicodeValue1 = "\u0b99" + "\u0bc7";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0b9e")))  unicodeValue1 = "\u0b9e" + "\u0bc7";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0ba8")))  unicodeValue1 = "\u0ba8" + "\u0bc7";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0ba9")))  unicodeValue1 = "\u0ba9" + "\u0bc7";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bae")))  unicodeValue1 = "\u0bae" + "\u0bc7";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0ba3")))  unicodeValue1 = "\u0ba3" + "\u0bc7";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0baf")))  unicodeValue1 = "\u0baf" + "\u0bc7";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb1")))  unicodeValue1 = "\u0bb1" + "\u0bc7";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb2")))  unicodeValue1 = "\u0bb2" + "\u0bc7";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb5")))  unicodeValue1 = "\u0bb5" + "\u0bc7";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb4")))  unicodeValue1 = "\u0bb4" + "\u0bc7";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb3")))  unicodeValue1 = "\u0bb3" + "\u0bc7";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0b9c")))  unicodeValue1 = "\u0b9c" + "\u0bc7";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb7")))  unicodeValue1 = "\u0bb7" + "\u0bc7";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb8")))  unicodeValue1 = "\u0bb8" + "\u0bc7";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb9")))  unicodeValue1 = "\u0bb9" + "\u0bc7";
            }

            // Full list of 22 consonants joined with U+0BC8.
            if(TscFontConverter.unicode2tsc("\u0bc8").equals(value)){ // ai
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0b95")))  unicodeValue1 = "\u0b95" + "\u0bc8"; //ka - ai
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0b9a")))  unicodeValue1 = "\u0b9a" + "\u0bc8"; //ca - ai
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0b9f")))  unicodeValue1 = "\u0b9f" + "\u0bc8";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0ba4")))  unicodeValue1 = "\u0ba4" + "\u0bc8";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0baa")))  unicodeValue1 = "\u0baa" + "\u0bc8";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb0")))  unicodeValue1 = "\u0bb0" + "\u0bc8";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0b99")))  unicodeValue1 = "\u0b99" + "\u0bc8";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0b9e")))  unicodeValue1 = "\u0b9e" + "\u0bc8";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0ba8")))  unicodeValue1 = "\u0ba8" + "\u0bc8";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0ba9")))  unicodeValue1 = "\u0ba9" + "\u0bc8";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bae")))  unicodeValue1 = "\u0bae" + "\u0bc8";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0ba3")))  unicodeValue1 = "\u0ba3" + "\u0bc8";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0baf")))  unicodeValue1 = "\u0baf" + "\u0bc8";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb1")))  unicodeValue1 = "\u0bb1" + "\u0bc8";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb2")))  unicodeValue1 = "\u0bb2" + "\u0bc8";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb5")))  unicodeValue1 = "\u0bb5" + "\u0bc8";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb4")))  unicodeValue1 = "\u0bb4" + "\u0bc8";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb3")))  unicodeValue1 = "\u0bb3" + "\u0bc8";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0b9c")))  unicodeValue1 = "\u0b9c" + "\u0bc8";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb7")))  unicodeValue1 = "\u0bb7" + "\u0bc8";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb8")))  unicodeValue1 = "\u0bb8" + "\u0bc8";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb9")))  unicodeValue1 = "\u0bb9" + "\u0bc8";
            }

            // Full list of 22 consonants joined with U+0BCA.
            if(TscFontConverter.unicode2tsc("\u0bca").equals(value)){ // o
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0b95")))  unicodeValue1 = "\u0b95" + "\u0bca"; //ka - o
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0b9a")))  unicodeValue1 = "\u0b9a" + "\u0bca"; //ca - o
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0b9f")))  unicodeValue1 = "\u0b9f" + "\u0bca";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0ba4")))  unicodeValue1 = "\u0ba4" + "\u0bca";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0baa")))  unicodeValue1 = "\u0baa" + "\u0bca";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb0")))  unicodeValue1 = "\u0bb0" + "\u0bca";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0b99")))  unicodeValue1 = "\u0b99" + "\u0bca";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0b9e")))  unicodeValue1 = "\u0b9e" + "\u0bca";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0ba8")))  unicodeValue1 = "\u0ba8" + "\u0bca";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0ba9")))  unicodeValue1 = "\u0ba9" + "\u0bca";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bae")))  unicodeValue1 = "\u0bae" + "\u0bca";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0ba3")))  unicodeValue1 = "\u0ba3" + "\u0bca";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0baf")))  unicodeValue1 = "\u0baf" + "\u0bca";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb1")))  unicodeValue1 = "\u0bb1" + "\u0bca";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb2")))  unicodeValue1 = "\u0bb2" + "\u0bca";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb5")))  unicodeValue1 = "\u0bb5" + "\u0bca";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb4")))  unicodeValue1 = "\u0bb4" + "\u0bca";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb3")))  unicodeValue1 = "\u0bb3" + "\u0bca";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0b9c")))  unicodeValue1 = "\u0b9c" + "\u0bca";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb7")))  unicodeValue1 = "\u0bb7" + "\u0bca";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb8")))  unicodeValue1 = "\u0bb8" + "\u0bca";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb9")))  unicodeValue1 = "\u0bb9" + "\u0bca";
            }
            // Full list of 22 consonants joined with U+0BCB.
            if(TscFontConverter.unicode2tsc("\u0bcb").equals(value)){ //oo
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0b95")))  unicodeValue1 = "\u0b95" + "\u0bcb"; //ka - oo
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0b9a")))  unicodeValue1 = "\u0b9a" + "\u0bcb"; //ca - oo
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0b9f")))  unicodeValue1 = "\u0b9f" + "\u0bcb";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0ba4")))  unicodeValue1 = "\u0ba4" + "\u0bcb";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0baa")))  unicodeValue1 = "\u0baa" + "\u0bcb";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb0")))  unicodeValue1 = "\u0bb0" + "\u0bcb";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0b99")))  unicodeValue1 = "\u0b99" + "\u0bcb";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0b9e")))  unicodeValue1 = "\u0b9e" + "\u0bcb";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0ba8")))  unicodeValue1 = "\u0ba8" + "\u0bcb";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0ba9")))  unicodeValue1 = "\u0ba9" + "\u0bcb";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bae")))  unicodeValue1 = "\u0bae" + "\u0bcb";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0ba3")))  unicodeValue1 = "\u0ba3" + "\u0bcb";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0baf")))  unicodeValue1 = "\u0baf" + "\u0bcb";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb1")))  unicodeValue1 = "\u0bb1" + "\u0bcb";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb2")))  unicodeValue1 = "\u0bb2" + "\u0bcb";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb5")))  unicodeValue1 = "\u0bb5" + "\u0bcb";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb4")))  unicodeValue1 = "\u0bb4" + "\u0bcb";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb3")))  unicodeValue1 = "\u0bb3" + "\u0bcb";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0b9c")))  unicodeValue1 = "\u0b9c" + "\u0bcb";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb7")))  unicodeValue1 = "\u0bb7" + "\u0bcb";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb8")))  unicodeValue1 = "\u0bb8" + "\u0bcb";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb9")))  unicodeValue1 = "\u0bb9" + "\u0bcb";
            }
            // This block has 21 consonants and ends before U+0BB9, so that consonant followed by
            // this sign stays as typed.
            if(TscFontConverter.unicode2tsc("\u0bcc").equals(value)){ // au
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0b95")))  unicodeValue1 = "\u0b95" + "\u0bcc"; //ka - au
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0b9a")))  unicodeValue1 = "\u0b9a" + "\u0bcc"; //ca - au
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0b9f")))  unicodeValue1 = "\u0b9f" + "\u0bcc";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0ba4")))  unicodeValue1 = "\u0ba4" + "\u0bcc";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0baa")))  unicodeValue1 = "\u0baa" + "\u0bcc";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb0")))  unicodeValue1 = "\u0bb0" + "\u0bcc";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0b99")))  unicodeValue1 = "\u0b99" + "\u0bcc";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0b9e")))  unicodeValue1 = "\u0b9e" + "\u0bcc";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0ba8")))  unicodeValue1 = "\u0ba8" + "\u0bcc";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0ba9")))  unicodeValue1 = "\u0ba9" + "\u0bcc";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bae")))  unicodeValue1 = "\u0bae" + "\u0bcc";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0ba3")))  unicodeValue1 = "\u0ba3" + "\u0bcc";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0baf")))  unicodeValue1 = "\u0baf" + "\u0bcc";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb1")))  unicodeValue1 = "\u0bb1" + "\u0bcc";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb2")))  unicodeValue1 = "\u0bb2" + "\u0bcc";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb5")))  unicodeValue1 = "\u0bb5" + "\u0bcc";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb4")))  unicodeValue1 = "\u0bb4" + "\u0bcc";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb3")))  unicodeValue1 = "\u0bb3" + "\u0bcc";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0b9c")))  unicodeValue1 = "\u0b9c" + "\u0bcc";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb7")))  unicodeValue1 = "\u0bb7" + "\u0bcc";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb8")))  unicodeValue1 = "\u0bb8" + "\u0bcc";
            }

            // Full list of 22 consonants joined with the pulli U+0BCD.
            if(TscFontConverter.unicode2tsc("\u0bcd").equals(value)){ //PulliChar
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0b95")))  unicodeValue1 = "\u0b95" + "\u0bcd"; //ka - PulliChar
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0b9a")))  unicodeValue1 = "\u0b9a" + "\u0bcd"; //ca - PulliChar
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0b9f")))  unicodeValue1 = "\u0b9f" + "\u0bcd";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0ba4")))  unicodeValue1 = "\u0ba4" + "\u0bcd";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0baa")))  unicodeValue1 = "\u0baa" + "\u0bcd";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb0")))  unicodeValue1 = "\u0bb0" + "\u0bcd";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0b99")))  unicodeValue1 = "\u0b99" + "\u0bcd";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0b9e")))  unicodeValue1 = "\u0b9e" + "\u0bcd";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0ba8")))  unicodeValue1 = "\u0ba8" + "\u0bcd";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0ba9")))  unicodeValue1 = "\u0ba9" + "\u0bcd";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bae")))  unicodeValue1 = "\u0bae" + "\u0bcd";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0ba3")))  unicodeValue1 = "\u0ba3" + "\u0bcd";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0baf")))  unicodeValue1 = "\u0baf" + "\u0bcd";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb1")))  unicodeValue1 = "\u0bb1" + "\u0bcd";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb2")))  unicodeValue1 = "\u0bb2" + "\u0bcd";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb5")))  unicodeValue1 = "\u0bb5" + "\u0bcd";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb4")))  unicodeValue1 = "\u0bb4" + "\u0bcd";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb3")))  unicodeValue1 = "\u0bb3" + "\u0bcd";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0b9c")))  unicodeValue1 = "\u0b9c" + "\u0bcd";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb7")))  unicodeValue1 = "\u0bb7" + "\u0bcd";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb8")))  unicodeValue1 = "\u0bb8" + "\u0bcd";
                if (tempChar.equals(TscFontConverter.unicode2tsc("\u0bb9")))  unicodeValue1 = "\u0bb9" + "\u0bcd";
            }


            // Runs whenever tempChar is not a vowel, whether or not a block matched; with no
            // match, the field is rewritten from the prefix plus the unchanged last char. A symbol
            // pressed after a vowel skips this whole branch and leaves the field as it was, and in
            // no case is m_arrayList updated.
            edtSearch.setText(TscFontConverter.unicode2tsc(prefix + unicodeValue1));
            edtSearch.setSelection(edtSearch.getText().length());
        }

    }

    /**
     * Compares a one-character string with the converted forms of strVovelsArray[0..11]. Index 12
     * is outside the loop, so the converted U+0B83 does not count as a vowel here.
     */
    private boolean IsVowel(String value){
        boolean returnValue = false;

        // The bound of 12 is fixed rather than taken from the array length, so adding vowels to
        // the array would not widen this check.
        for(int i=0; i<12;i++){
            if (value.equals (TscFontConverter.unicode2tsc(strVovelsArray[i]))){
                returnValue=true;
                break;
            }
        }
        return returnValue;
    }

    /**
     * Raw-Unicode variant that compares against strVovelsArray without conversion. It loops as
     * many times as getVowels() has entries, so that table may not be longer than 13 or indexing
     * strVovelsArray throws.
     */
    private boolean IsVowelUnicode(String value){
        boolean returnValue = false;

        // Returns on the first match; false when nothing matches, including for an empty string.
        for(int i=0; i<TamilCharTables.getVowels().length;i++){
            if (value.equals (strVovelsArray[i])){
                returnValue=true;
                break;
            }
        }
        return returnValue;
    }

    /**
     * Raw-Unicode check against every entry of TamilCharTables.getConsonents(), with no conversion
     * on either side.
     */
    private boolean IsConsonantUnicode(String value){
        boolean returnValue = false;

        for(int i=0; i<TamilCharTables.getConsonents().length;i++){
            if (value.equals (TamilCharTables.getConsonents()[i])){
                returnValue=true;
                break;
            }
        }
        return returnValue;
    }

    /**
     * Converted-form counterpart of IsConsonantUnicode. It assumes the consonant table has at least
     * 22 entries.
     */
    private boolean IsConsonant(String value){
        boolean returnValue = false;

        // Twenty-two is the number of consonant keys onCreate sets up, with tags 13 to 34.
        for(int i=0; i<22;i++){
            if (value.equals (TscFontConverter.unicode2tsc(TamilCharTables.getConsonents()[i]))){
                returnValue=true;
                break;
            }
        }
        return returnValue;
    }

    /**
     * Converted-form check against the first 13 entries of getSymbols(), the same count as the
     * symbol keys with tags 35 to 47.
     */
    private boolean IsSymbol(String value){
        boolean returnValue = false;

        for(int i=0; i<13;i++){
            if (value.equals (TscFontConverter.unicode2tsc(TamilCharTables.getSymbols()[i]))){
                returnValue=true;
                break;
            }
        }
        return returnValue;
    }

    /**
     * Collects every praise whose converted text contains the field's text and hands them to
     * SearchResultActivity, or shows a one-button notice when none match. Matching uses
     * String.indexOf, so it is an exact substring search; an empty field matches every praise
     * because indexOf of an empty string returns 0.
     */
    private void ListDisplayPraises(){
        String strText = edtSearch.getText().toString();
        TscFontConverter.unicode2tsc(strText);

        ArrayList searchList=new ArrayList();
        ArrayList bookList=new ArrayList();
        ArrayList indexList=new ArrayList();

        // Reads the static list held by PoemMenuActivity, so that list must be filled before this
        // screen searches; each entry is cast to String.
        m_praiseList = PoemMenuActivity.m_praiseList;
        for (int i=0; i< m_praiseList.size(); i++)
        {
            // Each praise is converted on every search before the comparison, so the stored list
            // keeps its original form and only the converted text goes into the results.
            String tempPraise =   TscFontConverter.unicode2tsc((String)m_praiseList.get(i));

            if(tempPraise.indexOf(strText) != -1)
            {
                searchList.add(tempPraise);
            }
        }

        if(searchList.size()>0){
            // Each array is one slot longer than its list, which leaves a trailing null in
            // searchArray. bookList and indexList get no entries in this method, so bookArray and
            // indexArray each arrive as a single 0. Example: three hits give a searchArray of
            // length 4 whose index 3 is null.
            String[] searchArray = new String [searchList.size()+1];
            int[] bookArray = new int [bookList.size()+1];
            int[] indexArray = new int [indexList.size()+1];

            for(int i = 0 ; i < searchList.size() ; i ++){
                searchArray[i] = (String)searchList.get(i);
            }
            for(int i = 0 ; i < bookList.size() ; i ++){
                bookArray[i] = (Integer)bookList.get(i);
            }
            for(int i = 0 ; i < indexList.size() ; i ++){
                indexArray[i] = (Integer)indexList.get(i);
            }

            Intent intent = new Intent (this, SearchResultActivity.class);
            Bundle bundle = new Bundle();
            // These three key strings are the only link to the receiving activity, so renaming one
            // here also changes the extra it has to look up.
            bundle.putStringArray("SearchArray", searchArray);
            bundle.putIntArray("BookArray", bookArray);
            bundle.putIntArray("IndexArray", indexArray);
            intent.putExtras(bundle);
            // Starts the result screen on top of this one, so going back returns to the typed
            // search text.
            startActivity(intent);
        } else {

            // The message has no format specifier, so getDialog's String.format leaves it as it
            // is, and the empty second label yields a single-button dialog.
            Dialog dialog = getDialog("தாங்கள் குறித்த வார்த்தையில் ஸ்தோத்திர பலி எதுவும் குறிப்பிடவில்லை",
                                      "சரி","",0,null);
            dialog.show();
        }
    }

    /**
     * Removes the last UTF-16 char of the displayed text, or clears the field when only one char
     * is left; an empty field is left untouched. The result is written back without unicode2tsc,
     * m_arrayList is not shortened, and any exception is swallowed.
     */
    private void callBackSpace(){
        try{
            String s=edtSearch.getText().toString();

            int iCount=s.length();
            if(iCount!=0){
                if (iCount>1){
                    s=s.substring(0, iCount-1);
                }else{
                    s="";
                }
                // Moving the cursor to the end keeps the next key appending after the remaining
                // text.
                edtSearch.setText(s);
                edtSearch.setSelection(edtSearch.getText().length());
            }
        }catch(Exception e)
        {
        }
    }

    /**
     * Appends one plain space to the displayed text without conversion. A vowel sign typed right
     * after the space matches no consonant in considerSymbol and adds nothing.
     */
    private void callSpace(){
        String s="";
        try{
            s=edtSearch.getText().toString();
            s+=" ";
            edtSearch.setText(s);
            edtSearch.setSelection(edtSearch.getText().length());
        }catch(Exception e){
            // A failure is only printed, and the field may keep its previous text.
            System.out.println("Exception @ PraiseSearch.callSpace()");
        }

    }



    /**
     * Builds the heading, fills strVovelsArray, and binds the 48 keys and the three command
     * buttons. strVovelsArray must be filled before any key press, since IsVowel converts its
     * entries.
     */
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.visaip);


        // The heading is a single Button added to the layout's myheading container, shown over the
        // tilestitle2 drawable.
        LinearLayout headingLayout = (LinearLayout) findViewById(R.id.myheading);
        Drawable dr1 = getResources().getDrawable(R.drawable.tilestitle2);
        headingLayout.setOrientation(LinearLayout.VERTICAL);
        headingLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        Button headingButton = new Button(this);
        headingButton.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf"), Typeface.NORMAL);
        headingButton.setBackgroundDrawable(dr1);
        headingButton.setTextSize(18);
        headingButton.setGravity(Gravity.RIGHT);
        // The heading joins two separately converted strings inside bold tags before HTML parsing.
        String unicodeText1 = TscFontConverter.unicode2tsc("ஸ்தோத்திர பலிகள்");
        String unicodeText2 = TscFontConverter.unicode2tsc(" ஆயிரம்");
        String str = "<b>"+ unicodeText1 + unicodeText2 +"</b>";
        headingButton.setText(Html.fromHtml(str));


        headingLayout.addView(headingButton);

        strVovelsArray[0] = "\u0b85";
        strVovelsArray[1] = "\u0b86";
        strVovelsArray[2] = "\u0b87";
        strVovelsArray[3] = "\u0b88";
        strVovelsArray[4] = "\u0b89";
        strVovelsArray[5] = "\u0b8a";
        strVovelsArray[6] = "\u0b8e";
        strVovelsArray[7] = "\u0b8f";
        strVovelsArray[8] = "\u0b90";
        strVovelsArray[9] = "\u0b92";
        strVovelsArray[10] = "\u0b93";
        strVovelsArray[11] = "\u0b94";
        strVovelsArray[12] = "\u0b83";
        bDot=false;
        lIntPrvId=-1;

        edtSearch = (EditText)findViewById(R.id.zedtSearach);
        // Array positions follow the layout grid row by row: rows one to four give 11 keys each
        // (0–43) and row five gives 4 (44–47). Tag ranges cut across rows, so key 11, the first of
        // row two, is still a vowel.
        Keys = new Button[48];
        Keys[0] = (Button)findViewById(R.id.zR1C1);
        Keys[1] = (Button)findViewById(R.id.zR1C2);
        Keys[2] = (Button)findViewById(R.id.zR1C3);
        Keys[3] = (Button)findViewById(R.id.zR1C4);
        Keys[4] = (Button)findViewById(R.id.zR1C5);
        Keys[5] = (Button)findViewById(R.id.zR1C6);
        Keys[6] = (Button)findViewById(R.id.zR1C7);
        Keys[7] = (Button)findViewById(R.id.zR1C8);
        Keys[8] = (Button)findViewById(R.id.zR1C9);
        Keys[9] = (Button)findViewById(R.id.zR1C10);
        Keys[10] = (Button)findViewById(R.id.zR1C11);

        Keys[11] = (Button)findViewById(R.id.zR2C1);
        Keys[12] = (Button)findViewById(R.id.zR2C2);
        Keys[13] = (Button)findViewById(R.id.zR2C3);
        Keys[14] = (Button)findViewById(R.id.zR2C4);
        Keys[15] = (Button)findViewById(R.id.zR2C5);
        Keys[16] = (Button)findViewById(R.id.zR2C6);
        Keys[17] = (Button)findViewById(R.id.zR2C7);
        Keys[18] = (Button)findViewById(R.id.zR2C8);
        Keys[19] = (Button)findViewById(R.id.zR2C9);
        Keys[20] = (Button)findViewById(R.id.zR2C10);
        Keys[21] = (Button)findViewById(R.id.zR2C11);

        Keys[22] = (Button)findViewById(R.id.zR3C1);
        Keys[23] = (Button)findViewById(R.id.zR3C2);
        Keys[24] = (Button)findViewById(R.id.zR3C3);
        Keys[25] = (Button)findViewById(R.id.zR3C4);
        Keys[26] = (Button)findViewById(R.id.zR3C5);
        Keys[27] = (Button)findViewById(R.id.zR3C6);
        Keys[28] = (Button)findViewById(R.id.zR3C7);
        Keys[29] = (Button)findViewById(R.id.zR3C8);
        Keys[30] = (Button)findViewById(R.id.zR3C9);
        Keys[31] = (Button)findViewById(R.id.zR3C10);
        Keys[32] = (Button)findViewById(R.id.zR3C11);

        Keys[33] = (Button)findViewById(R.id.zR4C1);
        Keys[34] = (Button)findViewById(R.id.zR4C2);
        Keys[35] = (Button)findViewById(R.id.zR4C3);
        Keys[36] = (Button)findViewById(R.id.zR4C4);
        Keys[37] = (Button)findViewById(R.id.zR4C5);
        Keys[38] = (Button)findViewById(R.id.zR4C6);
        Keys[39] = (Button)findViewById(R.id.zR4C7);
        Keys[40] = (Button)findViewById(R.id.zR4C8);
        Keys[41] = (Button)findViewById(R.id.zR4C9);
        Keys[42] = (Button)findViewById(R.id.zR4C10);
        Keys[43] = (Button)findViewById(R.id.zR4C11);

        Keys[44] = (Button)findViewById(R.id.zR5C1);
        Keys[45] = (Button)findViewById(R.id.zR5C2);
        Keys[46] = (Button)findViewById(R.id.zR5C3);
        Keys[47] = (Button)findViewById(R.id.zR5C4);
        // Row six holds help and space, which use myClickListener and carry no tag.
        btnHelp = (Button)findViewById(R.id.zR6C1);
        btnSpace = (Button)findViewById(R.id.zR6C2);
        btnSearch = (Button)findViewById(R.id.zbtnSearach);

        // One typeface instance is shared by every key, the field and the command buttons.
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/mylai.ttf");

        // These start values must match myClickListener1's ranges: 0–12 vowels, 13–34 consonants,
        // 35–47 symbols. Changing one here without changing those ranges would send keys to the
        // wrong handler.
        int firstConsonantKey =13;
        int firstSymbolKey =35;

        // Each key gets its own try, so a missing view or a short table leaves only that key unset
        // while the loop goes on.
        for(int i=0; i<13;i++){
            try{
                Keys[i].setTypeface(typeFace);
                // The tag is the key's array index, the value myClickListener1 later reads back.
                Keys[i].setTag(i);
                Keys[i].setText(TscFontConverter.unicode2tsc(TamilCharTables.getVowels()[i]+""));
                Keys[i].setOnClickListener(myClickListener1);
            } catch(Exception e){
                System.out.println("PraiseSearch.onCreate() Exception @ adding the text to keys");
            }
        }

        for(int i=0; i<22;i++){
            try{
                Keys[firstConsonantKey+i].setTypeface(typeFace);
                Keys[firstConsonantKey+i].setTag(firstConsonantKey+i);
                // Consonant i sits at tag 13 + i, so consonant 0 is key 13 and consonant 21 is key
                // 34.
                Keys[firstConsonantKey+i].setText(TscFontConverter.unicode2tsc(TamilCharTables.getConsonents()[i]+""));
                Keys[firstConsonantKey+i].setOnClickListener(myClickListener1);
            } catch(Exception e){
                System.out.println("PraiseSearch.onCreate() Exception @ adding the text to keys");
            }
        }

        for(int i=0; i<13;i++){
            try{

                Keys[firstSymbolKey+i].setTypeface(typeFace);
                Keys[firstSymbolKey+i].setTag(firstSymbolKey+i);
                // Key 35 gets no label from the symbol table and keeps whatever text the layout
                // gives it, though it still gets a tag and the listener.
                if(i!=0)
                {
                    Keys[firstSymbolKey+i].setText(TscFontConverter.unicode2tsc(TamilCharTables.getSymbols()[i]+""));
                }

                Keys[firstSymbolKey+i].setOnClickListener(myClickListener1);
            } catch(Exception e){
                System.out.println("PraiseSearch.onCreate() Exception @ adding the text to keys");
            }
        }

        edtSearch.setTypeface(typeFace);
        // TYPE_NULL keeps the system soft keyboard off this field, so text arrives only through
        // the on-screen keys, the space button and the backspace key.
        edtSearch.setInputType(InputType.TYPE_NULL);
        btnSearch.setTypeface(typeFace);
        // Command labels are converted like the key labels so they render in the same typeface.
        btnSearch.setText(TscFontConverter.unicode2tsc("தேடல்"));
        btnHelp.setTypeface(typeFace);
        btnSpace.setTypeface(typeFace);
        btnHelp.setText(TscFontConverter.unicode2tsc("உதவி"));

        btnHelp.setOnClickListener(myClickListener);
        btnSpace.setOnClickListener(myClickListener);
        btnSearch.setOnClickListener(myClickListener);
    }

    /**
     * Maps a chapter number from 1 to 21 to an asset name covering fifty entries, parses
     * values/tamil/<name>.xml with a SAX parser, and returns the lines collected by
     * ItemXmlHandler. Example: which = 5 gives values/tamil/151to200.xml. It returns null when
     * which is 1 or less, or on any parse or I/O failure.
     */
    public String[] ChooseChapter(int which) {

        String xmlName = null;
        switch (which) {

            // 1 and 2 share 1to50, but the which > 1 check below means only 2 loads it.
            case 1:
            case 2:
                xmlName = "1to50";
                break;

            case 3:
                xmlName = "51to100";
                break;

            case 4:
                xmlName = "101to150";
                break;

            case 5:
                xmlName = "151to200";
                break;

            case 6:
                xmlName = "201to250";
                break;

            case 7:
                xmlName = "251to300";
                break;

            case 8:
                xmlName = "301to350";
                break;

            case 9:
                xmlName = "351to400";
                break;

            case 10:
                xmlName = "401to450";
                break;

            case 11:
                xmlName = "451to500";
                break;

            case 12:
                xmlName = "501to550";
                break;

            case 13:
                xmlName = "551to600";
                break;

            case 14:
                xmlName = "601to650";
                break;

            case 15:
                xmlName = "651to700";
                break;

            case 16:
                xmlName = "701to750";
                break;

            case 17:
                xmlName = "751to800";
                break;

            case 18:
                xmlName = "801to850";
                break;

            case 19:
                xmlName = "851to900";
                break;

            case 20:
                xmlName = "901to950";
                break;

            case 21:
                xmlName = "951to1000";
                break;
        }

        String[] myPoem = null;

        // Numbers above 21 pass this check with xmlName still null, so the path becomes
        // values/tamil/null.xml; any failure there is caught and null is returned.
        if (which > 1) {
            try {

                SAXParserFactory spf = SAXParserFactory.newInstance();
                SAXParser sp = spf.newSAXParser();
                XMLReader xr = sp.getXMLReader();
                // A new handler is made for each call and set as the reader's content handler
                // before parsing starts.
                ItemXmlHandler itemXMLHandler = new ItemXmlHandler();
                xr.setContentHandler(itemXMLHandler);

                AssetManager assetManager = this.getApplicationContext()
                                            .getAssets();
                assetManager.list("values");
                xr.parse(new InputSource(assetManager.open("values/tamil/" +
                                                           xmlName + ".xml")));
                // The lines come from the static ItemXmlHandler.contents rather than from the
                // handler instance, so they reflect whatever that shared list holds after this
                // parse.
                myPoem = ItemXmlHandler.contents
                        .toArray(new String[ItemXmlHandler.contents
                        .size()]);

            } catch (Exception e) {
            }
        }

        return myPoem;
    }

    /**
     * Builds the waiting dialog, a message label above a centered spinner. id is passed to the
     * superclass but not otherwise checked, so every id gets this same dialog.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        super.onCreateDialog(id);
        Dialog dialog = new Dialog(PraiseSearchActivity.this);

        Button messageButton = new Button(this);
        String message = "காத்திருப்பதற்கு நன்றி!";
        messageButton.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf"), Typeface.NORMAL);

        Spanned html = Html.fromHtml("<html><center>" + TscFontConverter.unicode2tsc(message) + " </center> </html>");
        messageButton.setTextColor(Color.WHITE);
        messageButton.setText(html);
        messageButton.setTextSize(14);
        messageButton.setGravity(Gravity.CENTER);
        messageButton.setBackgroundColor(Color.BLACK);

        LinearLayout layout = new LinearLayout(PraiseSearchActivity.this);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(layoutParams);
        layout.setGravity(Gravity.CENTER);

        ViewGroup.LayoutParams buttonLayoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);

        // A ProgressBar in its default style is an indeterminate spinner, so no progress value has
        // to be set.
        ProgressBar progressBar = new ProgressBar(this);
        progressBar.setLayoutParams(buttonLayoutParams);
        layout.addView(progressBar);

        LinearLayout childLayout = new LinearLayout(getApplicationContext());
        childLayout.setOrientation(LinearLayout.VERTICAL);
        childLayout.addView(messageButton);
        childLayout.addView(layout);


        // The dialog is returned without being shown; the platform shows it when a managed dialog
        // is requested.
        dialog.addContentView(childLayout , layoutParams);

        return dialog;
    }
}
