/*
 * Rewrites a Unicode Tamil string into the character sequence that a TSC font draws, using one
 * static chain of literal replacements. Each consonant has its own block of rules, ordered so that
 * vowel-sign combinations are consumed first, then the pulli form, then the bare consonant.
 * Unicode stores a vowel sign after its consonant, but the output puts the ெ, ே and ை markers in
 * front of the consonant glyph, so the rules also reorder characters. Independent vowels and
 * numerals are mapped last, and any text with no matching rule is returned unchanged.
 */
package com.calvovex.sthothiramTa;

/**
 * Converts Unicode Tamil text to the TSC font encoding.
 * The order of the replacements matters: longer sequences are replaced before their base letters.
 */
public class TscFontConverter {
    /**
     * Each String.replace scans the whole current string, swaps every non-overlapping literal
     * match from left to right and returns a new string for the next rule. A later rule therefore
     * sees the output of the earlier ones, and the cost grows with the number of rules times the
     * input length. A null argument throws NullPointerException on the first replace, and an empty
     * string comes back empty.
     */
    public static String unicode2tsc(String s) {
        // The ஜ glyph, used in each rule of the ஜ block.
        char swaram = 'ƒ';
        // Marker written in front of the consonant glyph for ே; it is also the first char of every
        // ோ result.
        char eeDakuran = '§';
        // Written after the consonant glyph for ா and as the last char of ோ; several blocks write
        // the same char '¡' as a literal, which gives identical output.
        char eekaram = '¡';

        // Matching is on exact UTF-16 chars, so ௌ, ோ and ொ match only as their single precomposed
        // code points. ஸ்ரீ goes first, before the ஸ் and ரீ rules take it apart.
        s = s.replace("ஸ்ரீ", "\u0082");
        // ௌ becomes the ெ marker, the consonant glyph and a trailing ª, so the marker comes before
        // the consonant even though ௌ follows it in the input.
        s = s.replace("ஜௌ", "¦ƒª");
        // Worked example: ஜோ becomes '§', 'ƒ', '¡', which is the ஜே result followed by the ா sign
        // char.
        s = s.replace("ஜோ", eeDakuran + "ƒ" + eekaram);
        s = s.replace("ஜொ", "¦ƒ¡");
        // String.valueOf is needed because swaram + eekaram alone would add the two char codes
        // into an int instead of building a two-char string.
        s = s.replace("ஜா", String.valueOf(swaram) + eekaram);
        s = s.replace("ஜி", String.valueOf(swaram) + '¢');
        s = s.replace("ஜீ", String.valueOf(swaram) + '£');
        // For ஜ, ஹ, ஷ and ஸ, ு and ூ are written as the consonant glyph plus a separate sign char,
        // ¤ or ¥. Every other consonant in this method maps the whole syllable to one char.
        s = s.replace("ஜு", String.valueOf(swaram) + '¤');
        s = s.replace("ஜூ", String.valueOf(swaram) + '¥');
        s = s.replace("ஜெ", "¦" + swaram);
        s = s.replace("ஜே", eeDakuran + "ƒ");
        s = s.replace("ஜை", "¨ƒ");
        // The pulli rule must run before the bare-consonant rule, or ஜ் would become the ஜ glyph
        // followed by an unconverted ்.
        s = s.replace("ஜ்", "ˆ");
        // The bare consonant comes last in every block. Had it run first, ஜா would turn into 'ƒ'
        // followed by the raw ா, and the ஜா rule would no longer match.
        s = s.replace("ஜ", String.valueOf(swaram));

        // Same layout as the ஜ block. Each later block repeats it with its own glyph and differs
        // only in how ு, ூ and sometimes ி, ீ are drawn.
        s = s.replace("கௌ", "¦¸ª");
        s = s.replace("கோ", eeDakuran + "¸" + eekaram);
        s = s.replace("கொ", "¦¸¡");
        s = s.replace("கா", String.valueOf('¸') + eekaram);
        s = s.replace("கி", "¸¢");
        s = s.replace("கீ", "¸£");
        // கு and கூ each map to one char, so no separate ு or ூ sign follows the glyph in the
        // output.
        s = s.replace("கு", "Ì");
        s = s.replace("கூ", "Ü");
        s = s.replace("கெ", "¦¸");
        s = s.replace("கே", eeDakuran + "¸");
        s = s.replace("கை", "¨¸");
        s = s.replace("க்", "ì");
        s = s.replace("க", "¸");

        s = s.replace("ஙௌ", "¦¹ª");
        s = s.replace("ஙோ", eeDakuran + "¹" + eekaram);
        s = s.replace("ஙொ", "¦¹¡");
        s = s.replace("ஙா", "¹¡");
        s = s.replace("ஙி", "¹¢");
        s = s.replace("ஙீ", "¹£");
        // ஙு and ஙூ each become one char written as a Unicode escape, as do ஞு and ஞூ in the next
        // block.
        s = s.replace("ஙு", "\u0099");
        s = s.replace("ஙூ", "\u009B");
        s = s.replace("ஙெ", "¦¹");
        s = s.replace("ஙே", eeDakuran + "¹");
        s = s.replace("ஙை", "¨¹");
        s = s.replace("ங்", "í");
        s = s.replace("ங", "¹");

        s = s.replace("சௌ", "¦ºª");
        s = s.replace("சோ", eeDakuran + "º" + eekaram);
        s = s.replace("சொ", "¦º¡");
        s = s.replace("சா", String.valueOf('º') + eekaram);
        s = s.replace("சி", "º¢");
        s = s.replace("சீ", "º£");
        s = s.replace("சு", "Í");
        s = s.replace("சூ", "Ý");
        s = s.replace("செ", "¦º");
        s = s.replace("சே", eeDakuran + "º");
        s = s.replace("சை", "¨º");
        s = s.replace("ச்", "î");
        s = s.replace("ச", "º");

        s = s.replace("ஞௌ", "¦»ª");
        s = s.replace("ஞோ", eeDakuran + "»" + eekaram);
        s = s.replace("ஞொ", "¦»¡");
        s = s.replace("ஞா", "»¡");
        s = s.replace("ஞி", "»¢");
        s = s.replace("ஞீ", "»£");
        s = s.replace("ஞு", "\u009A");
        s = s.replace("ஞூ", "\u009C");
        s = s.replace("ஞெ", "¦»");
        s = s.replace("ஞே", eeDakuran + "»");
        s = s.replace("ஞை", "¨»");
        s = s.replace("ஞ்", "ï");
        s = s.replace("ஞ", "»");

        s = s.replace("டௌ", "¦¼ª");
        s = s.replace("டோ", eeDakuran + "¼" + eekaram);
        s = s.replace("டொ", "¦¼¡");
        s = s.replace("டா", String.valueOf('¼') + eekaram);
        // டி and டீ are the only ி and ீ syllables that map to one char each. Every other
        // consonant writes its glyph followed by ¢ or £.
        s = s.replace("டி", "Ê");
        s = s.replace("டீ", "Ë");
        s = s.replace("டு", "Î");
        s = s.replace("டூ", "Þ");
        s = s.replace("டெ", "¦¼");
        s = s.replace("டே", eeDakuran + "¼");
        s = s.replace("டை", "¨¼");
        s = s.replace("ட்", "ð");
        s = s.replace("ட", "¼");

        s = s.replace("ணௌ", "¦½ª");
        s = s.replace("ணோ", eeDakuran + "½" + eekaram);
        s = s.replace("ணொ", "¦½¡");
        s = s.replace("ணா", String.valueOf('½') + eekaram);
        s = s.replace("ணி", "½¢");
        s = s.replace("ணீ", "½£");
        s = s.replace("ணு", "Ï");
        s = s.replace("ணூ", "ß");
        s = s.replace("ணெ", "¦½");
        s = s.replace("ணே", eeDakuran + "½");
        s = s.replace("ணை", "¨½");
        s = s.replace("ண்", "ñ");
        s = s.replace("ண", "½");

        s = s.replace("தௌ", "¦¾ª");
        s = s.replace("தோ", eeDakuran + "¾" + eekaram);
        s = s.replace("தொ", "¦¾¡");
        s = s.replace("தா", String.valueOf('¾') + eekaram);
        s = s.replace("தி", "¾¢");
        s = s.replace("தீ", "¾£");
        s = s.replace("து", "Ð");
        s = s.replace("தூ", "à");
        s = s.replace("தெ", "¦¾");
        s = s.replace("தே", eeDakuran + "¾");
        s = s.replace("தை", "¨¾");
        s = s.replace("த்", "ò");
        s = s.replace("த", "¾");

        s = s.replace("நௌ", "¦¿ª");
        s = s.replace("நோ", eeDakuran + "¿" + eekaram);
        s = s.replace("நொ", "¦¿¡");
        s = s.replace("நா", "¿¡");
        s = s.replace("நி", "¿¢");
        s = s.replace("நீ", "¿£");
        s = s.replace("நு", String.valueOf('Ñ'));
        s = s.replace("நூ", String.valueOf('á'));
        s = s.replace("நெ", "¦¿");
        s = s.replace("நே", eeDakuran + "¿");
        s = s.replace("நை", "¨¿");
        s = s.replace("ந்", "ó");
        s = s.replace("ந", "¿");

        s = s.replace("னௌ", "¦Éª");
        s = s.replace("னோ", eeDakuran + "É" + eekaram);
        s = s.replace("னொ", "¦É¡");
        s = s.replace("னா", String.valueOf('É') + eekaram);
        s = s.replace("னி", String.valueOf('É') + '¢');
        s = s.replace("னீ", String.valueOf('É') + '£');
        s = s.replace("னு", String.valueOf('Û'));
        s = s.replace("னூ", String.valueOf('ë'));
        s = s.replace("னெ", "¦É");
        s = s.replace("னே", String.valueOf(eeDakuran) + 'É');
        s = s.replace("னை", "¨É");
        s = s.replace("ன்", "ý");
        s = s.replace("ன", "É");

        //ப,ம,ய,ர
        s = s.replace("பௌ", "¦Àª");
        s = s.replace("போ", eeDakuran + "À" + eekaram);
        s = s.replace("பொ", "¦À¡");
        s = s.replace("பா", String.valueOf('À') + eekaram);
        s = s.replace("பி", String.valueOf('À') + '¢');
        s = s.replace("பீ", String.valueOf('À') + '£');
        s = s.replace("பு", String.valueOf('Ò'));
        s = s.replace("பூ", String.valueOf('â'));
        s = s.replace("பெ", "¦À");
        s = s.replace("பே", String.valueOf(eeDakuran) + 'À');
        s = s.replace("பை", "¨À");
        s = s.replace("ப்", "ô");
        s = s.replace("ப", "À");

        s = s.replace("மௌ", "¦Áª");
        s = s.replace("மோ", String.valueOf(eeDakuran) + 'Á' + eekaram);
        s = s.replace("மொ", "¦Á¡");
        s = s.replace("மா", String.valueOf('Á') + eekaram);
        s = s.replace("மி", String.valueOf('Á') + '¢');
        s = s.replace("மீ", String.valueOf('Á') + '£');
        s = s.replace("மு", String.valueOf('Ó'));
        s = s.replace("மூ", String.valueOf('ã'));
        s = s.replace("மெ", "¦Á");
        s = s.replace("மே", String.valueOf(eeDakuran) + 'Á');
        s = s.replace("மை", "¨Á");
        s = s.replace("ம்", "õ");
        s = s.replace("ம", "Á");

        s = s.replace("யௌ", "¦Âª");
        s = s.replace("யோ", String.valueOf(eeDakuran) + 'Â' + eekaram);
        s = s.replace("யொ", "¦Â¡");
        s = s.replace("யா", String.valueOf('Â') + eekaram);
        s = s.replace("யி", String.valueOf('Â') + '¢');
        s = s.replace("யீ", String.valueOf('Â') + '£');
        s = s.replace("யு", String.valueOf('Ô'));
        s = s.replace("யூ", String.valueOf('ä'));
        s = s.replace("யெ", "¦Â");
        s = s.replace("யே", String.valueOf(eeDakuran) + 'Â');
        s = s.replace("யை", "¨Â");
        s = s.replace("ய்", "ö");
        s = s.replace("ய", "Â");

        s = s.replace("ரௌ", "¦Ãª");
        s = s.replace("ரோ", String.valueOf(eeDakuran) + 'Ã' + eekaram);
        s = s.replace("ரொ", "¦Ã¡");
        s = s.replace("ரா", String.valueOf('Ã') + eekaram);
        s = s.replace("ரி", String.valueOf('Ã') + '¢');
        s = s.replace("ரீ", String.valueOf('Ã') + '£');
        s = s.replace("ரு", String.valueOf('Õ'));
        s = s.replace("ரூ", String.valueOf('å'));
        s = s.replace("ரெ", "¦Ã");
        s = s.replace("ரே", String.valueOf(eeDakuran) + 'Ã');
        s = s.replace("ரை", "¨Ã");
        s = s.replace("ர்", "÷");
        s = s.replace("ர", "Ã");


        s = s.replace("லௌ", "¦Äª");
        s = s.replace("லோ", String.valueOf(eeDakuran) + 'Ä' + eekaram);
        s = s.replace("லொ", "¦Ä¡");
        s = s.replace("லா", String.valueOf('Ä') + eekaram);
        s = s.replace("லி", String.valueOf('Ä') + '¢');
        s = s.replace("லீ", String.valueOf('Ä') + '£');
        s = s.replace("லு", String.valueOf('Ö'));
        s = s.replace("லூ", String.valueOf('æ'));
        s = s.replace("லெ", "¦Ä");
        s = s.replace("லே", String.valueOf(eeDakuran) + 'Ä');
        s = s.replace("லை", "¨Ä");
        s = s.replace("ல்", "ø");
        s = s.replace("ல", "Ä");

        s = s.replace("ளௌ", "¦Çª");
        s = s.replace("ளோ", String.valueOf(eeDakuran) + 'Ç' + eekaram);
        s = s.replace("ளொ", "¦Ç¡");
        s = s.replace("ளா", String.valueOf('Ç') + eekaram);
        s = s.replace("ளி", String.valueOf('Ç') + '¢');
        s = s.replace("ளீ", String.valueOf('Ç') + '£');
        s = s.replace("ளு", String.valueOf('Ù'));
        s = s.replace("ளூ", String.valueOf('é'));
        s = s.replace("ளெ", "¦Ç");
        s = s.replace("ளே", String.valueOf(eeDakuran) + 'Ç');
        s = s.replace("ளை", "¨Ç");
        s = s.replace("ள்", "û");
        s = s.replace("ள", "Ç");

        s = s.replace("வௌ", "¦Åª");
        s = s.replace("வோ", String.valueOf(eeDakuran) + 'Å' + eekaram);
        s = s.replace("வொ", "¦Å¡");
        s = s.replace("வா", String.valueOf('Å') + eekaram);
        s = s.replace("வி", String.valueOf('Å') + '¢');
        s = s.replace("வீ", String.valueOf('Å') + '£');
        s = s.replace("வு", String.valueOf('×'));
        s = s.replace("வூ", String.valueOf('ç'));
        s = s.replace("வெ", "¦Å");
        s = s.replace("வே", String.valueOf(eeDakuran) + 'Å');
        s = s.replace("வை", "¨Å");
        s = s.replace("வ்", "ù");
        s = s.replace("வ", "Å");

        s = s.replace("ழௌ", "¦Æª");
        s = s.replace("ழோ", String.valueOf(eeDakuran) + 'Æ' + eekaram);
        s = s.replace("ழொ", "¦Æ¡");
        s = s.replace("ழா", String.valueOf('Æ') + eekaram);
        s = s.replace("ழி", String.valueOf('Æ') + '¢');
        s = s.replace("ழீ", String.valueOf('Æ') + '£');
        s = s.replace("ழு", String.valueOf('Ø'));
        s = s.replace("ழூ", String.valueOf('è'));
        s = s.replace("ழெ", "¦Æ");
        s = s.replace("ழே", String.valueOf(eeDakuran) + 'Æ');
        s = s.replace("ழை", "¨Æ");
        s = s.replace("ழ்", "ú");
        s = s.replace("ழ", "Æ");

        s = s.replace("றௌ", "¦Èª");
        s = s.replace("றோ", String.valueOf(eeDakuran) + 'È' + eekaram);
        s = s.replace("றொ", "¦È¡");
        s = s.replace("றா", String.valueOf('È') + eekaram);
        s = s.replace("றி", String.valueOf('È') + '¢');
        s = s.replace("றீ", String.valueOf('È') + '£');
        s = s.replace("று", String.valueOf('Ú'));
        s = s.replace("றூ", String.valueOf('ê'));
        s = s.replace("றெ", "¦È");
        s = s.replace("றே", String.valueOf(eeDakuran) + 'È');
        s = s.replace("றை", "¨È");
        s = s.replace("ற்", "ü");
        s = s.replace("ற", "È");

        //ஹ,ஷ,ஸ
        s = s.replace("ஹௌ", "¦†ª");
        // Block order matters only where a pattern spans another consonant, as ஸ்ரீ does. Every
        // other pattern begins with its own block's consonant, and no output char is a Tamil
        // letter, so no block can re-match text that an earlier block produced.
        s = s.replace("ஹோ", eeDakuran + "†" + eekaram);
        s = s.replace("ஹொ", "¦†¡");
        s = s.replace("ஹா", "†¡");
        s = s.replace("ஹி", "†¢");
        s = s.replace("ஹீ", "†£");
        s = s.replace("ஹு", "†¤");
        s = s.replace("ஹூ", "†¥");
        s = s.replace("ஹெ", "¦†");
        s = s.replace("ஹே", eeDakuran + "†");
        s = s.replace("ஹை", "¨†");
        s = s.replace("ஹ்", "‹");
        s = s.replace("ஹ", "†");

        s = s.replace("ஷௌ", "¦„ª");
        s = s.replace("ஷோ", eeDakuran + "„" + eekaram);
        s = s.replace("ஷொ", "¦„¡");
        s = s.replace("ஷா", "„¡");
        s = s.replace("ஷி", "„¢");
        s = s.replace("ஷீ", "„£");
        s = s.replace("ஷு", "„¤");
        s = s.replace("ஷூ", "„¥");
        s = s.replace("ஷெ", "¦„");
        s = s.replace("ஷே", eeDakuran + "„");
        s = s.replace("ஷை", "¨„");
        s = s.replace("ஷ்", "‰");
        // Worked example: in க்ஷ, the earlier க் rule has already turned the first part into 'ì',
        // leaving a bare ஷ that this rule turns into '„'.
        s = s.replace("ஷ", "„");

        s = s.replace("ஸௌ", "¦…ª");
        s = s.replace("ஸோ", eeDakuran + "…" + eekaram);
        s = s.replace("ஸொ", "¦…¡");
        s = s.replace("ஸா", "…¡");
        s = s.replace("ஸி", "…¢");
        s = s.replace("ஸீ", "…£");
        s = s.replace("ஸு", "…¤");
        s = s.replace("ஸூ", "…¥");
        s = s.replace("ஸெ", "¦…");
        s = s.replace("ஸே", eeDakuran + "…");
        s = s.replace("ஸை", "¨…");
        s = s.replace("ஸ்", "Š");
        s = s.replace("ஸ", "…");

        // Independent vowels are code points distinct from the vowel signs matched above, so these
        // rules could run earlier without changing the result. A vowel sign that does not follow
        // one of the consonants above is left as Unicode.
        s = s.replace("அ", "«");
        s = s.replace("ஆ", "¬");
        s = s.replace("இ", "þ");
        s = s.replace("ஈ", "®");
        s = s.replace("உ", "¯");
        s = s.replace("ஊ", "°");
        s = s.replace("எ", "±");
        s = s.replace("ஏ", "²");
        s = s.replace("ஐ", "³");
        s = s.replace("ஒ", "´");
        s = s.replace("ஓ", "µ");
        s = s.replace("ஔ", "¶");
        s = s.replace("ஃ", "·");


        s = s.replace("‘", "‘");
        // Tamil numerals
        s = s.replace("௧", "\u0081");
        s = s.replace("௨", "\u008D");
        s = s.replace("௩", "\u008E");
        s = s.replace("௪", "\u008F");
        s = s.replace("௫", "\u0090");
        s = s.replace("௰", "\u009D");
        s = s.replace("௱", "\u009E");
        s = s.replace("௲", "\u0178");
        s = s.replace("௭", "–");
        s = s.replace("௮", "—");
        s = s.replace("௯", "˜");
        s = s.replace("௲", "Ÿ");
        s = s.replace("௭", "–");
        // Chars with no matching rule, such as spaces, Latin letters and punctuation, come through
        // as they were.
        return s;
    }
}
