/*
 * Gives 1,597 names each a distinct int id, and the ids run without a gap from 2131099648 to
 * 2131101244, rising by one at each field in declaration order. Of these, 1,525 carry their value
 * in the declaration and are compile-time constants, so any class compiled against one of them
 * holds its own copy of the number. The other 72 are blank finals that the static initializer
 * fills. Reading one of those goes through this class at run time, and the first such read runs
 * that initializer. Nothing here changes after initialization, and callers only read the fields.
 */
package com.tencent.wetype.plugin.resources;

/**
 * The class is final and its only constructor is private, so it cannot be subclassed and outside
 * code cannot create an instance. Every member is static, so there is no per-instance state
 * anyway. Names sort in plain character-code order. That puts every name starting with an
 * upper-case letter, from BG_0 to Yellow_BG_90, ahead of every lower-case one, which starts at
 * abc_background_cache_hint_selector_material_dark. The ids follow that same order.
 */
public final class ColorResourceIds {
    /**
     * This is the lowest id in the table. Every other field's value is this one plus its position
     * after it in declaration order, so BG_5 = 2131099648 + 5 = 2131099653.
     */
    public static final int BG_0 = 2131099648;
    public static final int BG_1 = 2131099649;
    public static final int BG_2 = 2131099650;
    public static final int BG_3 = 2131099651;
    public static final int BG_4 = 2131099652;
    public static final int BG_5 = 2131099653;
    /**
     * The characters after Alpha_ take no part in computing the id. BW_0_Alpha_0_0_3 is 2131099654
     * only because it directly follows BG_5 (2131099653) in sort order.
     */
    public static final int BW_0_Alpha_0_0_3 = 2131099654;
    public static final int BW_0_Alpha_0_0_5 = 2131099655;
    public static final int BW_0_Alpha_0_1 = 2131099656;
    public static final int BW_0_Alpha_0_1_3 = 2131099657;
    public static final int BW_0_Alpha_0_1_5 = 2131099658;
    public static final int BW_0_Alpha_0_2 = 2131099659;
    public static final int BW_0_Alpha_0_2_5 = 2131099660;
    public static final int BW_0_Alpha_0_3 = 2131099661;
    public static final int BW_0_Alpha_0_4 = 2131099662;
    public static final int BW_0_Alpha_0_5 = 2131099663;
    public static final int BW_0_Alpha_0_8 = 2131099664;
    public static final int BW_0_Alpha_0_9 = 2131099665;
    /**
     * This is the first field whose next neighbour has its value held back. BW_100_Alpha_0_0_5
     * gets 2131099667 in the static initializer, which is exactly the slot between this field
     * (2131099666) and BW_100_Alpha_0_0_8 (2131099668), so the sequence stays unbroken.
     */
    public static final int BW_100 = 2131099666;
    /**
     * This is a blank final whose id, 2131099667, is written in the static block. With no
     * initializer here it is not a compile-time constant, so another class compiled against it
     * reads the field at run time instead of keeping a copy of the number. A changed value in the
     * static block therefore reaches such callers without recompiling them, while a change to
     * BW_100 above would not.
     */
    public static final int BW_100_Alpha_0_0_5;
    public static final int BW_100_Alpha_0_0_8 = 2131099668;
    public static final int BW_100_Alpha_0_1 = 2131099669;
    public static final int BW_100_Alpha_0_2 = 2131099670;
    public static final int BW_100_Alpha_0_3 = 2131099671;
    public static final int BW_100_Alpha_0_3_5 = 2131099672;
    /**
     * The static block assigns 2131099673, between BW_100_Alpha_0_3_5 (2131099672) and
     * BW_100_Alpha_0_5_5 (2131099674). This field cannot appear as a switch case label or an
     * annotation element value, because both need a constant expression. BW_100_Alpha_0_3, two
     * names up, can.
     */
    public static final int BW_100_Alpha_0_5;
    public static final int BW_100_Alpha_0_5_5 = 2131099674;
    /**
     * The initializer fills this with 2131099675. A caller's first read of this field, unlike a
     * read of an inlined neighbour, triggers initialization of this class. That runs every
     * assignment in the static block once before the value is returned.
     */
    public static final int BW_100_Alpha_0_6;
    public static final int BW_100_Alpha_0_6_5 = 2131099676;
    public static final int BW_100_Alpha_0_7 = 2131099677;
    /**
     * This gets 2131099678 when the class is initialized. The initialization lock the language
     * defines makes any thread that reads the field after initialization see 2131099678 rather
     * than the default 0.
     */
    public static final int BW_100_Alpha_0_8;
    public static final int BW_100_Alpha_0_8_5 = 2131099679;
    public static final int BW_100_Alpha_0_9 = 2131099680;
    /**
     * Name order, not the number inside the name, sets the id. BW_50 (2131099681) follows
     * BW_100_Alpha_0_9 (2131099680) because the character '5' sorts after '1', and BW_70, BW_90
     * and the rest continue upward from here.
     */
    public static final int BW_50 = 2131099681;
    /**
     * This is assigned 2131099682 later. Together with BW_70_dark (2131099683) it fills the two
     * slots between BW_50 (2131099681) and BW_90 (2131099684).
     */
    public static final int BW_70;
    /**
     * The _dark name is its base name with a suffix added, so it sorts directly after BW_70 and
     * the two ids differ by exactly one. Both are held back, so both reads go through this class.
     */
    public static final int BW_70_dark;
    public static final int BW_90 = 2131099684;
    public static final int BW_93 = 2131099685;
    public static final int BW_94 = 2131099686;
    public static final int BW_95 = 2131099687;
    public static final int BW_97 = 2131099688;
    public static final int BW_97_Alpha_0_9 = 2131099689;
    public static final int BW_98 = 2131099690;
    /**
     * BW_BG_ names follow BW_98 (2131099690) because 'B' sorts after every digit. BW_BG_5A
     * (2131099694) lands between BW_BG_30_Alpha_0_5 (2131099693) and BW_BG_95 (2131099695) because
     * '5' sorts before '9'.
     */
    public static final int BW_BG_19 = 2131099691;
    public static final int BW_BG_30 = 2131099692;
    public static final int BW_BG_30_Alpha_0_5 = 2131099693;
    public static final int BW_BG_5A = 2131099694;
    public static final int BW_BG_95 = 2131099695;
    public static final int BW_BG_98 = 2131099696;
    /**
     * This closes the BW_ names at 2131099697 because 'F' sorts after 'B'. The next name, Blue,
     * starts at 2131099698: 'l' sorts after 'W', so all BW_ names come before any Bl name.
     */
    public static final int BW_F_Alpha_0_8 = 2131099697;
    /**
     * A run of colour-named groups starts here, and Blue, Brand, Green, Indigo, LightGreen, Link,
     * Orange, Purple, Red and Yellow share a shape: a bare name, then numeric, _CARE, _Alpha_ or
     * _BG_ variants, each taking the next id. Within Blue, Blue_100 (2131099699) precedes
     * Blue_100_CARE (2131099700) because a name that is a prefix of another sorts first.
     */
    public static final int Blue = 2131099698;
    public static final int Blue_100 = 2131099699;
    public static final int Blue_100_CARE = 2131099700;
    public static final int Blue_120 = 2131099701;
    public static final int Blue_170 = 2131099702;
    /**
     * Blue_80 (2131099703) comes after Blue_170 (2131099702). The comparison is by character, and
     * '8' sorts after '1', so a smaller number in a name can still get a larger id.
     */
    public static final int Blue_80 = 2131099703;
    public static final int Blue_80_CARE = 2131099704;
    public static final int Blue_90 = 2131099705;
    public static final int Blue_90_CARE = 2131099706;
    /**
     * _BG_ variants follow the numeric ones because 'B' sorts after every digit. Blue_BG_90 still
     * lands last in its group at 2131099710, after Blue_BG_130 at 2131099709.
     */
    public static final int Blue_BG_100 = 2131099707;
    public static final int Blue_BG_110 = 2131099708;
    public static final int Blue_BG_130 = 2131099709;
    public static final int Blue_BG_90 = 2131099710;
    /**
     * Blur_1 to Blur_5 take 2131099711 to 2131099715, five consecutive literal ids with no
     * held-back member.
     */
    public static final int Blur_1 = 2131099711;
    public static final int Blur_2 = 2131099712;
    public static final int Blur_3 = 2131099713;
    public static final int Blur_4 = 2131099714;
    public static final int Blur_5 = 2131099715;
    /**
     * The Brand group spans nineteen ids, 2131099716 to 2131099734. It adds _Alpha_ entries
     * between the numeric and _BG_ ones, which the Blue group lacks.
     */
    public static final int Brand = 2131099716;
    public static final int Brand_100 = 2131099717;
    public static final int Brand_100_CARE = 2131099718;
    public static final int Brand_120 = 2131099719;
    public static final int Brand_170 = 2131099720;
    public static final int Brand_80 = 2131099721;
    public static final int Brand_80_CARE = 2131099722;
    public static final int Brand_90 = 2131099723;
    public static final int Brand_90_CARE = 2131099724;
    /**
     * Brand_Alpha_0_2_CARE (2131099727) sits between Brand_Alpha_0_2 (2131099726) and
     * Brand_Alpha_0_3 (2131099728), again because a name sorts right after any name it extends.
     */
    public static final int Brand_Alpha_0_1 = 2131099725;
    public static final int Brand_Alpha_0_2 = 2131099726;
    public static final int Brand_Alpha_0_2_CARE = 2131099727;
    public static final int Brand_Alpha_0_3 = 2131099728;
    public static final int Brand_Alpha_0_5 = 2131099729;
    public static final int Brand_BG_100 = 2131099730;
    public static final int Brand_BG_100_CARE = 2131099731;
    public static final int Brand_BG_110 = 2131099732;
    public static final int Brand_BG_130 = 2131099733;
    public static final int Brand_BG_90 = 2131099734;
    /**
     * Three names here come in plain and _Dark pairs whose ids differ by one:
     * Candidate_First_Word_Bg 2131099735 with 2131099736, and Candidate_Word 2131099737 with
     * 2131099738. Keyboard_Background (2131099778, 2131099779) and Pending_Input_Text (2131099817,
     * 2131099818) follow the same pattern further down.
     */
    public static final int Candidate_First_Word_Bg = 2131099735;
    public static final int Candidate_First_Word_Bg_Dark = 2131099736;
    public static final int Candidate_Word = 2131099737;
    public static final int Candidate_Word_Dark = 2131099738;
    /**
     * Dark_0 to Dark_5 (2131099739 to 2131099744) sort between the Candidate_ and FG_ names on
     * their leading 'D'. They are separate entries with their own ids, each 91 above the matching
     * BG_ id: 2131099739 − 2131099648 = 91.
     */
    public static final int Dark_0 = 2131099739;
    public static final int Dark_1 = 2131099740;
    public static final int Dark_2 = 2131099741;
    public static final int Dark_3 = 2131099742;
    public static final int Dark_4 = 2131099743;
    public static final int Dark_5 = 2131099744;
    /**
     * FG_0_5 (2131099746) sits between FG_0 and FG_1 because FG_0 is a prefix of it and '0' sorts
     * before '1'.
     */
    public static final int FG_0 = 2131099745;
    public static final int FG_0_5 = 2131099746;
    /**
     * This is the one FG_ entry without an initializer. The static block gives it 2131099747, the
     * only free value between FG_0_5 (2131099746) and FG_2 (2131099748).
     */
    public static final int FG_1;
    public static final int FG_2 = 2131099748;
    public static final int FG_3 = 2131099749;
    public static final int FG_4 = 2131099750;
    /**
     * Green has the Blue layout: thirteen ids from 2131099751 to 2131099763. So for every suffix
     * the two groups share, Green's id is 53 above Blue's, for example Green_BG_90 2131099763
     * against Blue_BG_90 2131099710. That spacing comes from sort order alone and nothing in the
     * code enforces it.
     */
    public static final int Green = 2131099751;
    public static final int Green_100 = 2131099752;
    public static final int Green_100_CARE = 2131099753;
    public static final int Green_120 = 2131099754;
    public static final int Green_170 = 2131099755;
    public static final int Green_80 = 2131099756;
    public static final int Green_80_CARE = 2131099757;
    public static final int Green_90 = 2131099758;
    public static final int Green_90_CARE = 2131099759;
    public static final int Green_BG_100 = 2131099760;
    public static final int Green_BG_110 = 2131099761;
    public static final int Green_BG_130 = 2131099762;
    public static final int Green_BG_90 = 2131099763;
    public static final int Indigo = 2131099764;
    public static final int Indigo_100 = 2131099765;
    public static final int Indigo_100_CARE = 2131099766;
    public static final int Indigo_120 = 2131099767;
    public static final int Indigo_170 = 2131099768;
    /**
     * Indigo is the only colour group here with a _60 entry (2131099769). That shifts each later
     * Indigo id up by one compared with a group shaped like Blue.
     */
    public static final int Indigo_60 = 2131099769;
    public static final int Indigo_80 = 2131099770;
    public static final int Indigo_80_CARE = 2131099771;
    public static final int Indigo_90 = 2131099772;
    public static final int Indigo_90_CARE = 2131099773;
    public static final int Indigo_BG_100 = 2131099774;
    public static final int Indigo_BG_110 = 2131099775;
    public static final int Indigo_BG_130 = 2131099776;
    public static final int Indigo_BG_90 = 2131099777;
    public static final int Keyboard_Background = 2131099778;
    public static final int Keyboard_Background_Dark = 2131099779;
    /**
     * LightGreen sorts after Keyboard_ ('L' after 'K') and before Link, because at the third
     * character 'g' sorts before 'n'. Its thirteen ids run from 2131099780 to 2131099792.
     */
    public static final int LightGreen = 2131099780;
    public static final int LightGreen_100 = 2131099781;
    public static final int LightGreen_100_CARE = 2131099782;
    public static final int LightGreen_120 = 2131099783;
    public static final int LightGreen_170 = 2131099784;
    public static final int LightGreen_80 = 2131099785;
    public static final int LightGreen_80_CARE = 2131099786;
    public static final int LightGreen_90 = 2131099787;
    public static final int LightGreen_90_CARE = 2131099788;
    public static final int LightGreen_BG_100 = 2131099789;
    public static final int LightGreen_BG_110 = 2131099790;
    public static final int LightGreen_BG_130 = 2131099791;
    public static final int LightGreen_BG_90 = 2131099792;
    /**
     * Link adds two _Alpha_ entries (2131099802 and 2131099803) and has no _BG_ entries. So its
     * group ends on an Alpha name at 2131099803, and Orange starts at 2131099804.
     */
    public static final int Link = 2131099793;
    public static final int Link_100 = 2131099794;
    public static final int Link_100_CARE = 2131099795;
    public static final int Link_120 = 2131099796;
    public static final int Link_170 = 2131099797;
    public static final int Link_80 = 2131099798;
    public static final int Link_80_CARE = 2131099799;
    public static final int Link_90 = 2131099800;
    public static final int Link_90_CARE = 2131099801;
    public static final int Link_Alpha_0_3 = 2131099802;
    public static final int Link_Alpha_0_6 = 2131099803;
    /**
     * Orange (2131099804 to 2131099816) and Purple (2131099819 to 2131099831) each have the
     * thirteen-entry Blue layout. The two Pending_Input_Text ids sit between them.
     */
    public static final int Orange = 2131099804;
    public static final int Orange_100 = 2131099805;
    public static final int Orange_100_CARE = 2131099806;
    public static final int Orange_120 = 2131099807;
    public static final int Orange_170 = 2131099808;
    public static final int Orange_80 = 2131099809;
    public static final int Orange_80_CARE = 2131099810;
    public static final int Orange_90 = 2131099811;
    public static final int Orange_90_CARE = 2131099812;
    public static final int Orange_BG_100 = 2131099813;
    public static final int Orange_BG_110 = 2131099814;
    public static final int Orange_BG_130 = 2131099815;
    public static final int Orange_BG_90 = 2131099816;
    public static final int Pending_Input_Text = 2131099817;
    public static final int Pending_Input_Text_Dark = 2131099818;
    public static final int Purple = 2131099819;
    public static final int Purple_100 = 2131099820;
    public static final int Purple_100_CARE = 2131099821;
    public static final int Purple_120 = 2131099822;
    public static final int Purple_170 = 2131099823;
    public static final int Purple_80 = 2131099824;
    public static final int Purple_80_CARE = 2131099825;
    public static final int Purple_90 = 2131099826;
    public static final int Purple_90_CARE = 2131099827;
    public static final int Purple_BG_100 = 2131099828;
    public static final int Purple_BG_110 = 2131099829;
    public static final int Purple_BG_130 = 2131099830;
    public static final int Purple_BG_90 = 2131099831;
    /**
     * Red has Red_190 (2131099837) between Red_170 and Red_80, plus two _CARE and three _Alpha_
     * entries. The group runs seventeen ids, 2131099832 to 2131099848.
     */
    public static final int Red = 2131099832;
    public static final int Red_100 = 2131099833;
    public static final int Red_100_CARE = 2131099834;
    public static final int Red_120 = 2131099835;
    public static final int Red_170 = 2131099836;
    public static final int Red_190 = 2131099837;
    public static final int Red_80 = 2131099838;
    public static final int Red_80_CARE = 2131099839;
    public static final int Red_90 = 2131099840;
    public static final int Red_90_CARE = 2131099841;
    /**
     * Red_Alpha_0_2_CARE (2131099843) follows Red_Alpha_0_2 (2131099842) and precedes
     * Red_Alpha_0_3 (2131099844), the same prefix-first placement as in the Brand group.
     */
    public static final int Red_Alpha_0_2 = 2131099842;
    public static final int Red_Alpha_0_2_CARE = 2131099843;
    public static final int Red_Alpha_0_3 = 2131099844;
    public static final int Red_BG_100 = 2131099845;
    public static final int Red_BG_110 = 2131099846;
    public static final int Red_BG_130 = 2131099847;
    public static final int Red_BG_90 = 2131099848;
    /**
     * Three single names sort between the Red group and the UN_ names on their own first letters.
     * S8_emoji_exception_text_color (2131099850) precedes S9_title_color (2131099851) because '8'
     * sorts before '9'.
     */
    public static final int Request_Ai_Share_Pic_Bg = 2131099849;
    public static final int S8_emoji_exception_text_color = 2131099850;
    public static final int S9_title_color = 2131099851;
    /**
     * This UN_BW_ name and UN_BW_0_Alpha_0_2 are left without initializers but keep their sort
     * positions. S9_title_color (2131099851) comes just before this one (2131099852), and
     * UN_BW_0_Alpha_0_1 (2131099853) follows it.
     */
    public static final int UN_BW_0_Alpha_0_0_5;
    public static final int UN_BW_0_Alpha_0_1 = 2131099853;
    /**
     * The static block gives this 2131099854. Because it is a blank final, the compiler rejects a
     * read of it by simple name inside this class's static initializer before its assignment,
     * since it is not yet definitely assigned there.
     */
    public static final int UN_BW_0_Alpha_0_2;
    public static final int UN_BW_0_Alpha_0_3 = 2131099855;
    public static final int UN_BW_0_Alpha_0_4 = 2131099856;
    public static final int UN_BW_0_Alpha_0_4_2 = 2131099857;
    public static final int UN_BW_0_Alpha_0_5 = 2131099858;
    public static final int UN_BW_0_Alpha_0_6 = 2131099859;
    public static final int UN_BW_0_Alpha_0_7_5 = 2131099860;
    public static final int UN_BW_0_Alpha_0_8 = 2131099861;
    public static final int UN_BW_0_Alpha_0_9 = 2131099862;
    /**
     * White is the last upper-case-initial blank final and gets 2131099863. It is a different
     * field from the lower-case white (2131101241) and white_color (2131101242) further down. Java
     * names are case-sensitive, so these never collide.
     */
    public static final int White;
    /**
     * Yellow adds Yellow_BG_100_CARE (2131099874), and Brand_BG_100_CARE (2131099731) is the only
     * other _BG_ name here with _CARE. The group ends at Yellow_BG_90, 2131099877, the last
     * upper-case-initial name.
     */
    public static final int Yellow = 2131099864;
    public static final int Yellow_100 = 2131099865;
    public static final int Yellow_100_CARE = 2131099866;
    public static final int Yellow_120 = 2131099867;
    public static final int Yellow_170 = 2131099868;
    public static final int Yellow_80 = 2131099869;
    public static final int Yellow_80_CARE = 2131099870;
    public static final int Yellow_90 = 2131099871;
    public static final int Yellow_90_CARE = 2131099872;
    public static final int Yellow_BG_100 = 2131099873;
    public static final int Yellow_BG_100_CARE = 2131099874;
    public static final int Yellow_BG_110 = 2131099875;
    public static final int Yellow_BG_130 = 2131099876;
    public static final int Yellow_BG_90 = 2131099877;
    /**
     * This is the first lower-case-initial name. The abc_ group fills 2131099878 to 2131099902,
     * ahead of accent_ and actionbar_, because 'b' sorts before 'c'.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099878;
    public static final int abc_background_cache_hint_selector_material_light = 2131099879;
    public static final int abc_btn_colored_borderless_text_material = 2131099880;
    public static final int abc_btn_colored_text_material = 2131099881;
    public static final int abc_color_highlight_material = 2131099882;
    public static final int abc_decor_view_status_guard = 2131099883;
    public static final int abc_decor_view_status_guard_light = 2131099884;
    public static final int abc_hint_foreground_material_dark = 2131099885;
    public static final int abc_hint_foreground_material_light = 2131099886;
    public static final int abc_primary_text_disable_only_material_dark = 2131099887;
    public static final int abc_primary_text_disable_only_material_light = 2131099888;
    public static final int abc_primary_text_material_dark = 2131099889;
    public static final int abc_primary_text_material_light = 2131099890;
    public static final int abc_search_url_text = 2131099891;
    public static final int abc_search_url_text_normal = 2131099892;
    public static final int abc_search_url_text_pressed = 2131099893;
    public static final int abc_search_url_text_selected = 2131099894;
    public static final int abc_secondary_text_material_dark = 2131099895;
    public static final int abc_secondary_text_material_light = 2131099896;
    public static final int abc_tint_btn_checkable = 2131099897;
    public static final int abc_tint_default = 2131099898;
    public static final int abc_tint_edittext = 2131099899;
    public static final int abc_tint_seek_thumb = 2131099900;
    public static final int abc_tint_spinner = 2131099901;
    public static final int abc_tint_switch_track = 2131099902;
    public static final int accent_material_dark = 2131099903;
    public static final int accent_material_light = 2131099904;
    /**
     * Here the _dark variant follows its base name at the next id: 2131099905 and 2131099906. The
     * same holds for black_text_color_selector (2131099916, 2131099917) and
     * color_btn_text_selector (2131099944, 2131099945).
     */
    public static final int actionbar_title_light_color_selector = 2131099905;
    public static final int actionbar_title_light_color_selector_dark = 2131099906;
    /**
     * androidx_core_ names follow actionbar_ because 'n' sorts after 'c'. Their two ids,
     * 2131099907 and 2131099908, sit just before the background_ names.
     */
    public static final int androidx_core_ripple_material_light = 2131099907;
    public static final int androidx_core_secondary_text_default_material_light = 2131099908;
    /**
     * background_floating_ and background_material_ each come as a _dark and _light pair, taking
     * 2131099909 to 2131099912. _dark sorts first in each pair because 'd' sorts before 'l'.
     */
    public static final int background_floating_material_dark = 2131099909;
    public static final int background_floating_material_light = 2131099910;
    public static final int background_material_dark = 2131099911;
    public static final int background_material_light = 2131099912;
    /**
     * black_color (2131099913) and black_text_color (2131099914) precede black_text_color_disabled
     * (2131099915) because a name sorts ahead of any name it is a prefix of.
     */
    public static final int black_color = 2131099913;
    public static final int black_text_color = 2131099914;
    public static final int black_text_color_disabled = 2131099915;
    public static final int black_text_color_selector = 2131099916;
    public static final int black_text_color_selector_dark = 2131099917;
    public static final int blue_text_color = 2131099918;
    /**
     * This is the only lower-case b name left without an initializer. It gets 2131099919, between
     * blue_text_color (2131099918) and brand_text_color (2131099920).
     */
    public static final int bottom_sheet_text_desc_color;
    public static final int brand_text_color = 2131099920;
    public static final int brand_text_color_disable = 2131099921;
    public static final int brand_text_color_pressed = 2131099922;
    /**
     * The bright_foreground_ names take six ids, 2131099923 to 2131099928. The plain
     * bright_foreground_material pair comes last because 'm' sorts after both 'd' and 'i'.
     */
    public static final int bright_foreground_disabled_material_dark = 2131099923;
    public static final int bright_foreground_disabled_material_light = 2131099924;
    public static final int bright_foreground_inverse_material_dark = 2131099925;
    public static final int bright_foreground_inverse_material_light = 2131099926;
    public static final int bright_foreground_material_dark = 2131099927;
    public static final int bright_foreground_material_light = 2131099928;
    public static final int btn_green_text_color = 2131099929;
    public static final int btn_white_text_color = 2131099930;
    public static final int button_material_dark = 2131099931;
    public static final int button_material_light = 2131099932;
    public static final int cancel_btn_color = 2131099933;
    /**
     * cardview_ names (2131099934 to 2131099937) sort after cancel_btn_color (2131099933) because
     * 'r' sorts after 'n'. catalyst_ follows them because 't' sorts after 'r'.
     */
    public static final int cardview_dark_background = 2131099934;
    public static final int cardview_light_background = 2131099935;
    public static final int cardview_shadow_end_color = 2131099936;
    public static final int cardview_shadow_start_color = 2131099937;
    public static final int catalyst_logbox_background = 2131099938;
    public static final int catalyst_redbox_background = 2131099939;
    public static final int chatting_to_disable_text_color = 2131099940;
    /**
     * A mixed-case name inside the lower-case run. colorAccent (2131099941) sorts before
     * colorPrimary because 'A' sorts before 'P'. color_btn_text_selector (2131099944) comes after
     * colorPrimaryDark (2131099943) because '_' sorts after every upper-case letter.
     */
    public static final int colorAccent = 2131099941;
    public static final int colorPrimary = 2131099942;
    public static final int colorPrimaryDark = 2131099943;
    public static final int color_btn_text_selector = 2131099944;
    public static final int color_btn_text_selector_dark = 2131099945;
    public static final int dark_text = 2131099946;
    public static final int desc_text = 2131099947;
    public static final int desc_text_color = 2131099948;
    /**
     * design_ names span 2131099949 to 2131099986. Inside that span, the
     * design_dark_default_color_ set (2131099951 to 2131099963) comes before the
     * design_default_color_ set (2131099964 to 2131099976), and each set has thirteen names.
     */
    public static final int design_bottom_navigation_shadow_color = 2131099949;
    public static final int design_box_stroke_color = 2131099950;
    public static final int design_dark_default_color_background = 2131099951;
    public static final int design_dark_default_color_error = 2131099952;
    public static final int design_dark_default_color_on_background = 2131099953;
    public static final int design_dark_default_color_on_error = 2131099954;
    public static final int design_dark_default_color_on_primary = 2131099955;
    public static final int design_dark_default_color_on_secondary = 2131099956;
    public static final int design_dark_default_color_on_surface = 2131099957;
    public static final int design_dark_default_color_primary = 2131099958;
    public static final int design_dark_default_color_primary_dark = 2131099959;
    public static final int design_dark_default_color_primary_variant = 2131099960;
    public static final int design_dark_default_color_secondary = 2131099961;
    public static final int design_dark_default_color_secondary_variant = 2131099962;
    public static final int design_dark_default_color_surface = 2131099963;
    public static final int design_default_color_background = 2131099964;
    public static final int design_default_color_error = 2131099965;
    public static final int design_default_color_on_background = 2131099966;
    public static final int design_default_color_on_error = 2131099967;
    public static final int design_default_color_on_primary = 2131099968;
    public static final int design_default_color_on_secondary = 2131099969;
    public static final int design_default_color_on_surface = 2131099970;
    public static final int design_default_color_primary = 2131099971;
    public static final int design_default_color_primary_dark = 2131099972;
    public static final int design_default_color_primary_variant = 2131099973;
    public static final int design_default_color_secondary = 2131099974;
    public static final int design_default_color_secondary_variant = 2131099975;
    public static final int design_default_color_surface = 2131099976;
    public static final int design_error = 2131099977;
    public static final int design_fab_shadow_end_color = 2131099978;
    public static final int design_fab_shadow_mid_color = 2131099979;
    public static final int design_fab_shadow_start_color = 2131099980;
    public static final int design_fab_stroke_end_inner_color = 2131099981;
    public static final int design_fab_stroke_end_outer_color = 2131099982;
    public static final int design_fab_stroke_top_inner_color = 2131099983;
    public static final int design_fab_stroke_top_outer_color = 2131099984;
    public static final int design_icon_tint = 2131099985;
    public static final int design_snackbar_background_color = 2131099986;
    /**
     * dialog_msg_color (2131099987) comes before dialog_msg_title_color (2131099988) because 'c'
     * sorts before 't'. The dim_foreground_ names follow them, because 'm' sorts after 'a'.
     */
    public static final int dialog_msg_color = 2131099987;
    public static final int dialog_msg_title_color = 2131099988;
    public static final int dim_foreground_disabled_material_dark = 2131099989;
    public static final int dim_foreground_disabled_material_light = 2131099990;
    public static final int dim_foreground_material_dark = 2131099991;
    public static final int dim_foreground_material_light = 2131099992;
    public static final int disable_text_color = 2131099993;
    /**
     * emui_color_gray_10 (2131099995) comes before emui_color_gray_7 (2131099996) in character
     * order. This is the same digit-by-digit effect seen in the BW_ names.
     */
    public static final int emui_color_gray_1 = 2131099994;
    public static final int emui_color_gray_10 = 2131099995;
    public static final int emui_color_gray_7 = 2131099996;
    public static final int error_color_material_dark = 2131099997;
    public static final int error_color_material_light = 2131099998;
    /**
     * foreground_material_dark and _light take 2131099999 and 2131100000. The id crosses
     * 2131100000 here with nothing special about it, since the run simply goes on adding one.
     */
    public static final int foreground_material_dark = 2131099999;
    public static final int foreground_material_light = 2131100000;
    public static final int form_hint_text_color = 2131100001;
    public static final int green_text_color = 2131100002;
    public static final int green_text_color_selector = 2131100003;
    public static final int green_text_color_selector_dark = 2131100004;
    public static final int grey_background_text_color = 2131100005;
    public static final int grey_text_color = 2131100006;
    public static final int grid_background = 2131100007;
    /**
     * highlighted_text_material_dark and _light (2131100008, 2131100009) come before
     * hint_text_color (2131100010) because 'g' sorts before 'n'.
     */
    public static final int highlighted_text_material_dark = 2131100008;
    public static final int highlighted_text_material_light = 2131100009;
    public static final int hint_text_color = 2131100010;
    public static final int hint_text_color_dark_bg = 2131100011;
    public static final int hld_welab_btn_text_color = 2131100012;
    public static final int hld_welab_main_color = 2131100013;
    /**
     * The ime_ names start here at 2131100014 and continue through
     * ime_skin_white_text_color_disabled at 2131100572. Before the ime_skin_ sets they include the
     * paired ime_color_ entries.
     */
    public static final int ime_about_title_color = 2131100014;
    public static final int ime_adjust_text_color = 2131100015;
    public static final int ime_app_panel_text_color_normal = 2131100016;
    /**
     * This name and the three after it are all blank finals, taking 2131100017 to 2131100020 in
     * the static block. The literals on either side, ime_app_panel_text_color_normal (2131100016)
     * and ime_color_00_Alpha_02 (2131100021), therefore differ by five.
     */
    public static final int ime_candidate_content_select_bg_color_dark;
    /**
     * The _light member of the content_select pair gets 2131100018, one above its _dark partner,
     * because the two names differ only in that suffix.
     */
    public static final int ime_candidate_content_select_bg_color_light;
    /**
     * The syllable_ pair sorts after content_ because 's' sorts after 'c'. Its _dark member takes
     * 2131100019.
     */
    public static final int ime_candidate_syllable_select_bg_color_dark;
    /**
     * This gets 2131100020, the last of the four held-back ids in a row. A read of any one of the
     * four initializes the class and so assigns all of them.
     */
    public static final int ime_candidate_syllable_select_bg_color_light;
    /**
     * In the ime_color_ pairs that carry both suffixes, the _dark name takes the lower id and
     * _light the next, for example ime_color_01_dark 2131100029 and ime_color_01_light 2131100030.
     * A few Alpha names have no _dark suffix, such as this one (2131100021), and are followed
     * directly by a _light name.
     */
    public static final int ime_color_00_Alpha_02 = 2131100021;
    public static final int ime_color_00_Alpha_02_light = 2131100022;
    public static final int ime_color_00_Alpha_03_dark = 2131100023;
    public static final int ime_color_00_Alpha_03_light = 2131100024;
    public static final int ime_color_00_Alpha_25_dark = 2131100025;
    public static final int ime_color_00_Alpha_25_light = 2131100026;
    /**
     * ime_color_00_dark and ime_color_00_light are held back and get 2131100027 and 2131100028. A
     * class compiled against ime_color_00_Alpha_25_light (2131100026) holds that number itself,
     * while these two are read from this class each time.
     */
    public static final int ime_color_00_dark;
    public static final int ime_color_00_light;
    public static final int ime_color_01_dark = 2131100029;
    public static final int ime_color_01_light = 2131100030;
    public static final int ime_color_02_dark = 2131100031;
    public static final int ime_color_02_light = 2131100032;
    public static final int ime_color_03_dark = 2131100033;
    public static final int ime_color_03_light = 2131100034;
    /**
     * The ime_color_04_ pair is also held back, as 2131100035 and 2131100036. So the literals on
     * each side, ime_color_03_light (2131100034) and ime_color_05_dark (2131100037), differ by
     * three.
     */
    public static final int ime_color_04_dark;
    public static final int ime_color_04_light;
    public static final int ime_color_05_dark = 2131100037;
    public static final int ime_color_05_light = 2131100038;
    public static final int ime_color_06_dark = 2131100039;
    public static final int ime_color_06_light = 2131100040;
    public static final int ime_color_07_dark = 2131100041;
    public static final int ime_color_07_light = 2131100042;
    public static final int ime_color_08_dark = 2131100043;
    public static final int ime_color_08_light = 2131100044;
    public static final int ime_color_09_dark = 2131100045;
    public static final int ime_color_09_light = 2131100046;
    public static final int ime_color_10_dark = 2131100047;
    public static final int ime_color_10_light = 2131100048;
    /**
     * ime_color_11_Alpha_0_dark (2131100049) precedes the Alpha_50 names because '0' sorts before
     * '5'. All the Alpha_ names precede ime_color_11_dark (2131100059) because 'A' sorts before
     * 'd'.
     */
    public static final int ime_color_11_Alpha_0_dark = 2131100049;
    public static final int ime_color_11_Alpha_0_light = 2131100050;
    public static final int ime_color_11_Alpha_50_dark = 2131100051;
    public static final int ime_color_11_Alpha_50_light = 2131100052;
    public static final int ime_color_11_Alpha_70_dark = 2131100053;
    public static final int ime_color_11_Alpha_70_light = 2131100054;
    public static final int ime_color_11_Alpha_80_dark = 2131100055;
    public static final int ime_color_11_Alpha_80_light = 2131100056;
    public static final int ime_color_11_Alpha_90_dark = 2131100057;
    public static final int ime_color_11_Alpha_90_light = 2131100058;
    public static final int ime_color_11_dark = 2131100059;
    /**
     * Only the _light half of this pair is a blank final. Its _dark partner (2131100059) is a
     * compile-time constant, so case ime_color_11_dark compiles as a switch label while case
     * ime_color_11_light does not.
     */
    public static final int ime_color_11_light;
    public static final int ime_color_12_dark = 2131100061;
    public static final int ime_color_12_light = 2131100062;
    public static final int ime_color_13_Alpha_30_dark = 2131100063;
    public static final int ime_color_13_Alpha_30_light = 2131100064;
    public static final int ime_color_13_Alpha_40_dark = 2131100065;
    public static final int ime_color_13_Alpha_40_light = 2131100066;
    /**
     * This name has no _dark suffix while its Alpha_30 and Alpha_40 neighbours do. It (2131100067)
     * and ime_color_13_Alpha_50_light (2131100068) still sit side by side as a pair.
     */
    public static final int ime_color_13_Alpha_50 = 2131100067;
    public static final int ime_color_13_Alpha_50_light = 2131100068;
    public static final int ime_color_13_dark = 2131100069;
    public static final int ime_color_13_light = 2131100070;
    public static final int ime_color_14_Alpha_10 = 2131100071;
    public static final int ime_color_14_Alpha_10_light = 2131100072;
    public static final int ime_color_14_Alpha_20 = 2131100073;
    public static final int ime_color_14_Alpha_20_light = 2131100074;
    public static final int ime_color_14_Alpha_30 = 2131100075;
    public static final int ime_color_14_Alpha_30_light = 2131100076;
    public static final int ime_color_14_Alpha_50_dark = 2131100077;
    public static final int ime_color_14_Alpha_50_light = 2131100078;
    public static final int ime_color_14_dark = 2131100079;
    public static final int ime_color_14_light = 2131100080;
    public static final int ime_color_15_dark = 2131100081;
    public static final int ime_color_15_light = 2131100082;
    public static final int ime_color_16_dark = 2131100083;
    public static final int ime_color_16_light = 2131100084;
    public static final int ime_color_17_Alpha_08 = 2131100085;
    public static final int ime_color_17_Alpha_08_light = 2131100086;
    public static final int ime_color_17_dark = 2131100087;
    public static final int ime_color_17_light = 2131100088;
    public static final int ime_color_18_dark = 2131100089;
    public static final int ime_color_18_light = 2131100090;
    public static final int ime_color_19_dark = 2131100091;
    public static final int ime_color_19_light = 2131100092;
    public static final int ime_color_20_dark = 2131100093;
    public static final int ime_color_20_light = 2131100094;
    /**
     * These names end in six-character strings of digits and letters that sort as plain text.
     * Their ids, 2131100095 to 2131100105, have no arithmetic link to those strings.
     */
    public static final int ime_debug_color_0082ff = 2131100095;
    public static final int ime_debug_color_00ffdb = 2131100096;
    public static final int ime_debug_color_19ff00 = 2131100097;
    public static final int ime_debug_color_5400ff = 2131100098;
    public static final int ime_debug_color_7a00ff = 2131100099;
    public static final int ime_debug_color_baff00 = 2131100100;
    public static final int ime_debug_color_d600ff = 2131100101;
    public static final int ime_debug_color_ff0070 = 2131100102;
    public static final int ime_debug_color_ff1100 = 2131100103;
    public static final int ime_debug_color_ff5e00 = 2131100104;
    public static final int ime_debug_color_ff9300 = 2131100105;
    public static final int ime_feedback_chat_customer_text_color = 2131100106;
    public static final int ime_float_view_long_click_text_color = 2131100107;
    /**
     * This is held back and gets 2131100108. It sits between ime_float_view_long_click_text_color
     * (2131100107) and ime_recommend_title_tag (2131100109).
     */
    public static final int ime_key_back_icon_color;
    public static final int ime_recommend_title_tag = 2131100109;
    public static final int ime_reset_text_color_disable = 2131100110;
    public static final int ime_scroll_bar_color = 2131100111;
    public static final int ime_seek_bar_backgroud_color = 2131100112;
    public static final int ime_seek_bar_front_color = 2131100113;
    /**
     * The ime_skin_ set starts here, and its names sort around the ime_skin_dark_ set. Names from
     * ime_skin_BG_0 through ime_skin_cursor_handle_color take 2131100114 to 2131100258,
     * ime_skin_dark_ names take 2131100259 to 2131100488, and the rest of the ime_skin_ names
     * resume at 2131100489. Upper-case suffixes such as BG_ and BW_ come first, ahead of
     * lower-case ones like actionbar_.
     */
    public static final int ime_skin_BG_0 = 2131100114;
    public static final int ime_skin_BG_1 = 2131100115;
    public static final int ime_skin_BW_0_Alpha_0_0_5 = 2131100116;
    public static final int ime_skin_BW_0_Alpha_0_1 = 2131100117;
    public static final int ime_skin_BW_0_Alpha_0_2 = 2131100118;
    public static final int ime_skin_BW_0_Alpha_0_3 = 2131100119;
    public static final int ime_skin_BW_0_Alpha_0_4 = 2131100120;
    public static final int ime_skin_BW_0_Alpha_0_9 = 2131100121;
    public static final int ime_skin_BW_93 = 2131100122;
    public static final int ime_skin_BW_97 = 2131100123;
    public static final int ime_skin_Brand = 2131100124;
    public static final int ime_skin_Brand_90 = 2131100125;
    public static final int ime_skin_FG_0 = 2131100126;
    public static final int ime_skin_FG_0_5 = 2131100127;
    public static final int ime_skin_FG_2 = 2131100128;
    public static final int ime_skin_FG_3 = 2131100129;
    public static final int ime_skin_Link = 2131100130;
    public static final int ime_skin_Red = 2131100131;
    /**
     * Character order places S10 (2131100132) before the S11 names, and
     * S22_sticker_placeholder_color (2131100137) before the S2_ names (2131100138, 2131100139).
     * The S22 name wins because '2' sorts before '_'.
     */
    public static final int ime_skin_S10_text_color = 2131100132;
    public static final int ime_skin_S11_img_type_icon_color_normal = 2131100133;
    public static final int ime_skin_S11_img_type_icon_color_selected = 2131100134;
    /**
     * This is held back and gets 2131100135. Its neighbours
     * ime_skin_S11_img_type_icon_color_selected (2131100134) and
     * ime_skin_S11_text_type_bg_color_selected (2131100136) are literals.
     */
    public static final int ime_skin_S11_img_type_selected_color;
    public static final int ime_skin_S11_text_type_bg_color_selected = 2131100136;
    public static final int ime_skin_S22_sticker_placeholder_color = 2131100137;
    public static final int ime_skin_S2_grey_button_icon_color = 2131100138;
    public static final int ime_skin_S2_text_invalid_color = 2131100139;
    public static final int ime_skin_S5_img_type_bg_color_selected = 2131100140;
    public static final int ime_skin_S5_img_type_icon_color_normal = 2131100141;
    public static final int ime_skin_S5_img_type_icon_color_selected = 2131100142;
    public static final int ime_skin_S5_text_color = 2131100143;
    public static final int ime_skin_S5_text_type_bg_color_selected = 2131100144;
    public static final int ime_skin_S5_text_type_color = 2131100145;
    public static final int ime_skin_S5_type_selected_color = 2131100146;
    public static final int ime_skin_S5_type_text_color = 2131100147;
    public static final int ime_skin_S8_button_bg_color = 2131100148;
    public static final int ime_skin_S8_subtype_item_text_unenable_color = 2131100149;
    public static final int ime_skin_Yellow = 2131100150;
    public static final int ime_skin_actionbar_selector_color = 2131100151;
    public static final int ime_skin_actionbar_subtitle_color = 2131100152;
    public static final int ime_skin_actionbar_title_color = 2131100153;
    public static final int ime_skin_actionbar_title_light_color = 2131100154;
    public static final int ime_skin_adjust_view_color = 2131100155;
    public static final int ime_skin_alternative_bottom_guideline_color = 2131100156;
    public static final int ime_skin_alternative_bottom_guideline_t9_color = 2131100157;
    public static final int ime_skin_alternative_keyboard_bg_color = 2131100158;
    public static final int ime_skin_alternative_keyboard_py_item_press_color = 2131100159;
    public static final int ime_skin_app_panel_bg_color_normal = 2131100160;
    public static final int ime_skin_app_panel_bg_color_selected = 2131100161;
    public static final int ime_skin_app_panel_text_color_selected = 2131100162;
    /**
     * ime_skin_black (2131100163) comes before the ime_skin_black_text_color names because it is
     * their prefix. ime_skin_black_text_color itself (2131100164) comes before its _disabled,
     * _normal and _pressed variants for the same reason.
     */
    public static final int ime_skin_black = 2131100163;
    public static final int ime_skin_black_text_color = 2131100164;
    public static final int ime_skin_black_text_color_disabled = 2131100165;
    public static final int ime_skin_black_text_color_normal = 2131100166;
    public static final int ime_skin_black_text_color_pressed = 2131100167;
    public static final int ime_skin_bottom_sheet_bg = 2131100168;
    public static final int ime_skin_bottom_sheet_text_color = 2131100169;
    public static final int ime_skin_bottom_sheet_text_color_disable = 2131100170;
    public static final int ime_skin_bottom_sheet_title_text_color = 2131100171;
    public static final int ime_skin_bottomsheet_footer_menu_color = 2131100172;
    public static final int ime_skin_bottomsheet_header_menu_color = 2131100173;
    public static final int ime_skin_bottomsheet_shape_color = 2131100174;
    public static final int ime_skin_brand_text_color = 2131100175;
    public static final int ime_skin_btn_green_color_disable = 2131100176;
    public static final int ime_skin_btn_green_color_normal = 2131100177;
    public static final int ime_skin_btn_green_color_pressed = 2131100178;
    public static final int ime_skin_btn_green_normal = 2131100179;
    public static final int ime_skin_btn_grey_normal = 2131100180;
    public static final int ime_skin_btn_white_normal = 2131100181;
    public static final int ime_skin_btn_white_text_color = 2131100182;
    public static final int ime_skin_candidate_content_select_bg_color = 2131100183;
    public static final int ime_skin_candidate_end_color = 2131100184;
    public static final int ime_skin_candidate_item_bg_pressed_color = 2131100185;
    public static final int ime_skin_candidate_pre_type_icon_color = 2131100186;
    public static final int ime_skin_candidate_right_container_icon_color = 2131100187;
    public static final int ime_skin_candidate_start_color = 2131100188;
    public static final int ime_skin_candidate_type_container_bg_color = 2131100189;
    /**
     * The _fixed variant gets 2131100190 from the static block. Its base name,
     * ime_skin_candidate_type_container_bg_color (2131100189), is a literal, so only this one of
     * the two is read through the class.
     */
    public static final int ime_skin_candidate_type_container_bg_color_fixed;
    public static final int ime_skin_candidate_type_icon_color = 2131100191;
    public static final int ime_skin_chat_img_default_bg_color = 2131100192;
    /**
     * This gets 2131100193, while the next name, ime_skin_clipboard_panel_bg (2131100194), is a
     * literal. The two sort on 'i' versus 'p'.
     */
    public static final int ime_skin_clipboard_item_bg_color;
    public static final int ime_skin_clipboard_panel_bg = 2131100194;
    /**
     * The ime_skin_color_ run (2131100195 to 2131100231) has seventeen blank finals: 00, 02, 04,
     * 07 to 12, 14, 16 to 19, and the Alpha_5, Alpha_50 and Alpha_60 variants of 11. No numbering
     * rule tells which names are constants, so check each declaration before using one where a
     * constant expression is required.
     */
    public static final int ime_skin_color_00;
    public static final int ime_skin_color_00_Alpha_03 = 2131100196;
    public static final int ime_skin_color_00_Alpha_15 = 2131100197;
    public static final int ime_skin_color_00_Alpha_25 = 2131100198;
    public static final int ime_skin_color_00_Alpha_85 = 2131100199;
    public static final int ime_skin_color_01 = 2131100200;
    /**
     * This gets 2131100201, between the literals ime_skin_color_01 (2131100200) and
     * ime_skin_color_03 (2131100202).
     */
    public static final int ime_skin_color_02;
    public static final int ime_skin_color_03 = 2131100202;
    /**
     * The static block assigns 2131100203, one above ime_skin_color_03 and one below
     * ime_skin_color_05.
     */
    public static final int ime_skin_color_04;
    public static final int ime_skin_color_05 = 2131100204;
    public static final int ime_skin_color_06 = 2131100205;
    /**
     * ime_skin_color_07 through ime_skin_color_11 are five blank finals in a row, taking
     * 2131100206 to 2131100210. The next literal, ime_skin_color_11_Alpha_0 (2131100211), follows
     * directly after them.
     */
    public static final int ime_skin_color_07;
    public static final int ime_skin_color_08;
    /**
     * This is the middle of the five held-back ids and gets 2131100208.
     */
    public static final int ime_skin_color_09;
    public static final int ime_skin_color_10;
    /**
     * This is the last of the five and gets 2131100210. Its Alpha_ variants follow it as a
     * prefix-extension group.
     */
    public static final int ime_skin_color_11;
    /**
     * This is a literal, 2131100211, with held-back ids on both sides: ime_skin_color_11
     * (2131100210) and ime_skin_color_11_Alpha_5 (2131100212). Alpha_0 sorts first because '0'
     * sorts before '5'.
     */
    public static final int ime_skin_color_11_Alpha_0 = 2131100211;
    /**
     * Alpha_5 (2131100212) precedes Alpha_50 (2131100213) because it is a prefix of it. Alpha_50
     * precedes Alpha_60 (2131100214) because '5' sorts before '6'.
     */
    public static final int ime_skin_color_11_Alpha_5;
    public static final int ime_skin_color_11_Alpha_50;
    /**
     * This gets 2131100214. The Alpha_70, Alpha_80, Alpha_90 and Alpha_95 names after it are all
     * literals, from 2131100215 to 2131100218.
     */
    public static final int ime_skin_color_11_Alpha_60;
    public static final int ime_skin_color_11_Alpha_70 = 2131100215;
    public static final int ime_skin_color_11_Alpha_80 = 2131100216;
    public static final int ime_skin_color_11_Alpha_90 = 2131100217;
    public static final int ime_skin_color_11_Alpha_95 = 2131100218;
    /**
     * This gets 2131100219, directly after ime_skin_color_11_Alpha_95 (2131100218) and before
     * ime_skin_color_13 (2131100220).
     */
    public static final int ime_skin_color_12;
    public static final int ime_skin_color_13 = 2131100220;
    public static final int ime_skin_color_13_Alpha_30 = 2131100221;
    public static final int ime_skin_color_13_Alpha_40 = 2131100222;
    /**
     * This gets 2131100223. Its own Alpha_20 and Alpha_50 variants (2131100224, 2131100225) are
     * literals.
     */
    public static final int ime_skin_color_14;
    public static final int ime_skin_color_14_Alpha_20 = 2131100224;
    public static final int ime_skin_color_14_Alpha_50 = 2131100225;
    public static final int ime_skin_color_15 = 2131100226;
    /**
     * ime_skin_color_16 through ime_skin_color_19 are four blank finals, 2131100227 to 2131100230.
     * They are bracketed by the literals ime_skin_color_15 (2131100226) and ime_skin_color_20
     * (2131100231).
     */
    public static final int ime_skin_color_16;
    public static final int ime_skin_color_17;
    public static final int ime_skin_color_18;
    /**
     * This is the last of the four and gets 2131100230.
     */
    public static final int ime_skin_color_19;
    public static final int ime_skin_color_20 = 2131100231;
    public static final int ime_skin_color_alternative_py_bg_normal = 2131100232;
    public static final int ime_skin_color_alternative_py_bg_pressed = 2131100233;
    public static final int ime_skin_color_btn_green_bg = 2131100234;
    public static final int ime_skin_color_btn_green_border = 2131100235;
    public static final int ime_skin_color_btn_green_press = 2131100236;
    public static final int ime_skin_color_btn_green_shadow = 2131100237;
    public static final int ime_skin_color_btn_green_text = 2131100238;
    public static final int ime_skin_color_btn_green_text_pressed = 2131100239;
    public static final int ime_skin_color_btn_grey_bg = 2131100240;
    public static final int ime_skin_color_btn_grey_border = 2131100241;
    public static final int ime_skin_color_btn_grey_press = 2131100242;
    public static final int ime_skin_color_btn_grey_shadow = 2131100243;
    public static final int ime_skin_color_btn_grey_text = 2131100244;
    public static final int ime_skin_color_btn_grey_text_pressed = 2131100245;
    public static final int ime_skin_color_btn_text_disabled = 2131100246;
    public static final int ime_skin_color_btn_white_bg = 2131100247;
    public static final int ime_skin_color_btn_white_border = 2131100248;
    /**
     * The press variant of the white button colour gets 2131100249. The border (2131100248) and
     * shadow (2131100250) ids beside it are literals.
     */
    public static final int ime_skin_color_btn_white_press;
    public static final int ime_skin_color_btn_white_shadow = 2131100250;
    public static final int ime_skin_color_btn_white_text = 2131100251;
    public static final int ime_skin_color_btn_white_text_pressed = 2131100252;
    public static final int ime_skin_color_connect_hint_bg = 2131100253;
    public static final int ime_skin_color_divider = 2131100254;
    public static final int ime_skin_color_emoji_enter_btn_bg_disabled = 2131100255;
    public static final int ime_skin_color_emoji_enter_btn_text_disabled = 2131100256;
    public static final int ime_skin_color_pill_opaque_bg = 2131100257;
    /**
     * This is the last ime_skin_ name before the dark set, at 2131100258. The next id, 2131100259,
     * opens ime_skin_dark_ because "dark_" sorts between "cursor" and "emoji".
     */
    public static final int ime_skin_cursor_handle_color = 2131100258;
    /**
     * The ime_skin_dark_ set starts here and runs 230 ids to 2131100488. ime_skin_dark_BG_0 is 145
     * above ime_skin_BG_0 (2131100259 against 2131100114).
     */
    public static final int ime_skin_dark_BG_0 = 2131100259;
    public static final int ime_skin_dark_BG_1 = 2131100260;
    public static final int ime_skin_dark_BW_0_Alpha_0_0_5 = 2131100261;
    public static final int ime_skin_dark_BW_0_Alpha_0_1 = 2131100262;
    public static final int ime_skin_dark_BW_0_Alpha_0_2 = 2131100263;
    public static final int ime_skin_dark_BW_0_Alpha_0_3 = 2131100264;
    public static final int ime_skin_dark_BW_0_Alpha_0_4 = 2131100265;
    public static final int ime_skin_dark_BW_0_Alpha_0_9 = 2131100266;
    public static final int ime_skin_dark_BW_93 = 2131100267;
    public static final int ime_skin_dark_BW_97 = 2131100268;
    public static final int ime_skin_dark_Brand = 2131100269;
    public static final int ime_skin_dark_Brand_90 = 2131100270;
    public static final int ime_skin_dark_FG_0 = 2131100271;
    public static final int ime_skin_dark_FG_0_5 = 2131100272;
    public static final int ime_skin_dark_FG_2 = 2131100273;
    public static final int ime_skin_dark_FG_3 = 2131100274;
    public static final int ime_skin_dark_Link = 2131100275;
    public static final int ime_skin_dark_Red = 2131100276;
    public static final int ime_skin_dark_S10_text_color = 2131100277;
    public static final int ime_skin_dark_S11_img_type_icon_color_normal = 2131100278;
    public static final int ime_skin_dark_S11_img_type_icon_color_selected = 2131100279;
    /**
     * This gets 2131100280. Like its light counterpart (2131100135), it is held back.
     */
    public static final int ime_skin_dark_S11_img_type_selected_color;
    public static final int ime_skin_dark_S11_text_type_bg_color_selected = 2131100281;
    public static final int ime_skin_dark_S22_sticker_placeholder_color = 2131100282;
    public static final int ime_skin_dark_S2_grey_button_icon_color = 2131100283;
    public static final int ime_skin_dark_S2_text_invalid_color = 2131100284;
    public static final int ime_skin_dark_S5_img_type_bg_color_selected = 2131100285;
    public static final int ime_skin_dark_S5_img_type_icon_color_normal = 2131100286;
    public static final int ime_skin_dark_S5_img_type_icon_color_selected = 2131100287;
    public static final int ime_skin_dark_S5_text_color = 2131100288;
    public static final int ime_skin_dark_S5_text_type_bg_color_selected = 2131100289;
    public static final int ime_skin_dark_S5_text_type_color = 2131100290;
    public static final int ime_skin_dark_S5_type_selected_color = 2131100291;
    public static final int ime_skin_dark_S5_type_text_color = 2131100292;
    public static final int ime_skin_dark_S8_button_bg_color = 2131100293;
    public static final int ime_skin_dark_S8_subtype_item_text_unenable_color = 2131100294;
    public static final int ime_skin_dark_Yellow = 2131100295;
    /**
     * This dark name has no ime_skin_actionbar_color counterpart. Because of it,
     * ime_skin_actionbar_selector_color and its dark twin are 146 apart (2131100151, 2131100297),
     * not the 145 of the BG_0 pair, and ime_skin_emoji_delete_bg_color (2131100489) lies 84 above
     * its dark twin (2131100405). No fixed offset maps a light id to a dark one.
     */
    public static final int ime_skin_dark_actionbar_color = 2131100296;
    public static final int ime_skin_dark_actionbar_selector_color = 2131100297;
    public static final int ime_skin_dark_actionbar_subtitle_color = 2131100298;
    public static final int ime_skin_dark_actionbar_title_color = 2131100299;
    public static final int ime_skin_dark_actionbar_title_light_color = 2131100300;
    public static final int ime_skin_dark_adjust_view_color = 2131100301;
    public static final int ime_skin_dark_alternative_bottom_guideline_color = 2131100302;
    public static final int ime_skin_dark_alternative_bottom_guideline_t9_color = 2131100303;
    public static final int ime_skin_dark_alternative_keyboard_bg_color = 2131100304;
    public static final int ime_skin_dark_alternative_keyboard_py_item_press_color = 2131100305;
    public static final int ime_skin_dark_app_panel_bg_color_normal = 2131100306;
    public static final int ime_skin_dark_app_panel_bg_color_selected = 2131100307;
    public static final int ime_skin_dark_app_panel_text_color_selected = 2131100308;
    /**
     * This is another dark-only name, at 2131100309. It shifts every later dark id by one more
     * relative to the light set.
     */
    public static final int ime_skin_dark_bg_line_color = 2131100309;
    public static final int ime_skin_dark_black = 2131100310;
    public static final int ime_skin_dark_black_text_color = 2131100311;
    public static final int ime_skin_dark_black_text_color_disabled = 2131100312;
    public static final int ime_skin_dark_black_text_color_normal = 2131100313;
    public static final int ime_skin_dark_black_text_color_pressed = 2131100314;
    public static final int ime_skin_dark_bottom_sheet_bg = 2131100315;
    public static final int ime_skin_dark_bottom_sheet_text_color = 2131100316;
    public static final int ime_skin_dark_bottom_sheet_text_color_disable = 2131100317;
    public static final int ime_skin_dark_bottom_sheet_title_text_color = 2131100318;
    public static final int ime_skin_dark_bottomsheet_footer_menu_color = 2131100319;
    public static final int ime_skin_dark_bottomsheet_header_menu_color = 2131100320;
    public static final int ime_skin_dark_bottomsheet_shape_color = 2131100321;
    public static final int ime_skin_dark_brand_text_color = 2131100322;
    public static final int ime_skin_dark_btn_green_color_disable = 2131100323;
    public static final int ime_skin_dark_btn_green_color_normal = 2131100324;
    public static final int ime_skin_dark_btn_green_color_pressed = 2131100325;
    public static final int ime_skin_dark_btn_green_normal = 2131100326;
    public static final int ime_skin_dark_btn_grey_normal = 2131100327;
    public static final int ime_skin_dark_btn_white_normal = 2131100328;
    public static final int ime_skin_dark_btn_white_text_color = 2131100329;
    public static final int ime_skin_dark_candidate_content_select_bg_color = 2131100330;
    public static final int ime_skin_dark_candidate_end_color = 2131100331;
    public static final int ime_skin_dark_candidate_item_bg_pressed_color = 2131100332;
    public static final int ime_skin_dark_candidate_pre_type_icon_color = 2131100333;
    public static final int ime_skin_dark_candidate_right_container_icon_color = 2131100334;
    public static final int ime_skin_dark_candidate_start_color = 2131100335;
    public static final int ime_skin_dark_candidate_type_container_bg_color = 2131100336;
    /**
     * This gets 2131100337, matching ime_skin_candidate_type_container_bg_color_fixed, which is
     * also held back. Outside the numbered color_ names, the held-back ime_skin_ and
     * ime_skin_dark_ names pair up one for one.
     */
    public static final int ime_skin_dark_candidate_type_container_bg_color_fixed;
    public static final int ime_skin_dark_candidate_type_icon_color = 2131100338;
    public static final int ime_skin_dark_chat_img_default_bg_color = 2131100339;
    /**
     * This is held back as 2131100340, as its light counterpart is held back as 2131100193.
     */
    public static final int ime_skin_dark_clipboard_item_bg_color;
    public static final int ime_skin_dark_clipboard_panel_bg = 2131100341;
    /**
     * This gets 2131100342 and opens the dark color_ run, which has eleven blank finals against
     * the light run's seventeen.
     */
    public static final int ime_skin_dark_color_00;
    public static final int ime_skin_dark_color_00_Alpha_03 = 2131100343;
    public static final int ime_skin_dark_color_00_Alpha_15 = 2131100344;
    public static final int ime_skin_dark_color_00_Alpha_25 = 2131100345;
    public static final int ime_skin_dark_color_00_Alpha_85 = 2131100346;
    public static final int ime_skin_dark_color_01 = 2131100347;
    /**
     * This dark colour is a literal, 2131100348, while ime_skin_color_02 is held back. The same
     * split applies to dark 07 (2131100353), dark 08 (2131100354) and dark 11_Alpha_50
     * (2131100359). Code that switches over both light and dark ids can use these literals as case
     * labels but not their light twins.
     */
    public static final int ime_skin_dark_color_02 = 2131100348;
    public static final int ime_skin_dark_color_03 = 2131100349;
    /**
     * Held back as 2131100350, like ime_skin_color_04.
     */
    public static final int ime_skin_dark_color_04;
    public static final int ime_skin_dark_color_05 = 2131100351;
    public static final int ime_skin_dark_color_06 = 2131100352;
    public static final int ime_skin_dark_color_07 = 2131100353;
    public static final int ime_skin_dark_color_08 = 2131100354;
    /**
     * ime_skin_dark_color_09 through _11 are three blank finals, 2131100355 to 2131100357. Dark 07
     * and 08 before them are literals.
     */
    public static final int ime_skin_dark_color_09;
    public static final int ime_skin_dark_color_10;
    public static final int ime_skin_dark_color_11;
    public static final int ime_skin_dark_color_11_Alpha_0 = 2131100358;
    public static final int ime_skin_dark_color_11_Alpha_50 = 2131100359;
    public static final int ime_skin_dark_color_11_Alpha_70 = 2131100360;
    public static final int ime_skin_dark_color_11_Alpha_80 = 2131100361;
    public static final int ime_skin_dark_color_11_Alpha_90 = 2131100362;
    /**
     * This gets 2131100363, after ime_skin_dark_color_11_Alpha_90 (2131100362). The dark set has
     * no Alpha_5, Alpha_60 or Alpha_95 variants of 11.
     */
    public static final int ime_skin_dark_color_12;
    public static final int ime_skin_dark_color_13 = 2131100364;
    public static final int ime_skin_dark_color_13_Alpha_30 = 2131100365;
    public static final int ime_skin_dark_color_13_Alpha_40 = 2131100366;
    /**
     * Held back as 2131100367. Its Alpha_20 and Alpha_50 variants are literals at 2131100368 and
     * 2131100369.
     */
    public static final int ime_skin_dark_color_14;
    public static final int ime_skin_dark_color_14_Alpha_20 = 2131100368;
    public static final int ime_skin_dark_color_14_Alpha_50 = 2131100369;
    public static final int ime_skin_dark_color_15 = 2131100370;
    /**
     * Dark 16 through 19 are four blank finals, 2131100371 to 2131100374, mirroring the light 16
     * to 19.
     */
    public static final int ime_skin_dark_color_16;
    public static final int ime_skin_dark_color_17;
    public static final int ime_skin_dark_color_18;
    public static final int ime_skin_dark_color_19;
    public static final int ime_skin_dark_color_20 = 2131100375;
    public static final int ime_skin_dark_color_alternative_py_bg_normal = 2131100376;
    public static final int ime_skin_dark_color_alternative_py_bg_pressed = 2131100377;
    public static final int ime_skin_dark_color_btn_green_bg = 2131100378;
    public static final int ime_skin_dark_color_btn_green_border = 2131100379;
    public static final int ime_skin_dark_color_btn_green_press = 2131100380;
    public static final int ime_skin_dark_color_btn_green_shadow = 2131100381;
    public static final int ime_skin_dark_color_btn_green_text = 2131100382;
    public static final int ime_skin_dark_color_btn_green_text_pressed = 2131100383;
    public static final int ime_skin_dark_color_btn_grey_bg = 2131100384;
    public static final int ime_skin_dark_color_btn_grey_border = 2131100385;
    public static final int ime_skin_dark_color_btn_grey_press = 2131100386;
    public static final int ime_skin_dark_color_btn_grey_shadow = 2131100387;
    public static final int ime_skin_dark_color_btn_grey_text = 2131100388;
    public static final int ime_skin_dark_color_btn_grey_text_pressed = 2131100389;
    public static final int ime_skin_dark_color_btn_text_disabled = 2131100390;
    public static final int ime_skin_dark_color_btn_white_bg = 2131100391;
    public static final int ime_skin_dark_color_btn_white_border = 2131100392;
    /**
     * This gets 2131100393, between the literal border (2131100392) and shadow (2131100394) ids.
     */
    public static final int ime_skin_dark_color_btn_white_press;
    public static final int ime_skin_dark_color_btn_white_shadow = 2131100394;
    public static final int ime_skin_dark_color_btn_white_text = 2131100395;
    public static final int ime_skin_dark_color_btn_white_text_pressed = 2131100396;
    public static final int ime_skin_dark_color_connect_hint_bg = 2131100397;
    public static final int ime_skin_dark_color_divider = 2131100398;
    public static final int ime_skin_dark_color_emoji_enter_btn_bg_disabled = 2131100399;
    public static final int ime_skin_dark_color_emoji_enter_btn_text_disabled = 2131100400;
    public static final int ime_skin_dark_color_pill_opaque_bg = 2131100401;
    public static final int ime_skin_dark_cursor_handle_color = 2131100402;
    /**
     * The doubled dark_ is part of the name as written. ime_skin_dark_dark_actionbar_color
     * (2131100403) and ime_skin_dark_dark_bg_line_color (2131100404) are separate entries from
     * ime_skin_dark_actionbar_color (2131100296) and ime_skin_dark_bg_line_color (2131100309).
     */
    public static final int ime_skin_dark_dark_actionbar_color = 2131100403;
    public static final int ime_skin_dark_dark_bg_line_color = 2131100404;
    public static final int ime_skin_dark_emoji_delete_bg_color = 2131100405;
    public static final int ime_skin_dark_emoji_type_gradient_end_color = 2131100406;
    public static final int ime_skin_dark_emoji_type_gradient_start_color = 2131100407;
    public static final int ime_skin_dark_emoji_type_selected_color = 2131100408;
    public static final int ime_skin_dark_feedback_actionbar_bg_color = 2131100409;
    public static final int ime_skin_dark_feedback_button_bg_color = 2131100410;
    public static final int ime_skin_dark_feedback_chat_bg_color = 2131100411;
    public static final int ime_skin_dark_feedback_chat_customer_bg = 2131100412;
    public static final int ime_skin_dark_feedback_chat_edit_bg_color = 2131100413;
    public static final int ime_skin_dark_feedback_chat_team_bg = 2131100414;
    public static final int ime_skin_dark_feedback_chat_team_text_color = 2131100415;
    public static final int ime_skin_dark_feedback_chat_unread_bg_color = 2131100416;
    public static final int ime_skin_dark_feedback_submit_text_color = 2131100417;
    public static final int ime_skin_dark_green_app_background_color = 2131100418;
    public static final int ime_skin_dark_green_text_color_disabled = 2131100419;
    public static final int ime_skin_dark_green_text_color_normal = 2131100420;
    public static final int ime_skin_dark_green_text_color_pressed = 2131100421;
    public static final int ime_skin_dark_hint_text_color = 2131100422;
    public static final int ime_skin_dark_hld_handwrite_paint_color = 2131100423;
    public static final int ime_skin_dark_icon_color = 2131100424;
    public static final int ime_skin_dark_icon_secondary_color = 2131100425;
    public static final int ime_skin_dark_ime_handwrite_full_mask = 2131100426;
    public static final int ime_skin_dark_ime_try_edit_bg = 2131100427;
    public static final int ime_skin_dark_ime_voice_permission_dialog_bg = 2131100428;
    public static final int ime_skin_dark_key_back_icon_pressed_color = 2131100429;
    public static final int ime_skin_dark_key_float_view_click_color = 2131100430;
    public static final int ime_skin_dark_key_float_view_long_click_bg_color = 2131100431;
    public static final int ime_skin_dark_key_float_view_upper_bg_color = 2131100432;
    public static final int ime_skin_dark_key_green_border_color = 2131100433;
    /**
     * Held back as 2131100434. It sits between ime_skin_dark_key_green_border_color (2131100433)
     * and ime_skin_dark_key_green_pressed_mask_color (2131100435).
     */
    public static final int ime_skin_dark_key_green_color;
    public static final int ime_skin_dark_key_green_pressed_mask_color = 2131100435;
    public static final int ime_skin_dark_key_green_shadow_color = 2131100436;
    public static final int ime_skin_dark_key_green_text_color = 2131100437;
    public static final int ime_skin_dark_key_green_text_color_pressed = 2131100438;
    public static final int ime_skin_dark_key_grey_border_color = 2131100439;
    public static final int ime_skin_dark_key_grey_color = 2131100440;
    public static final int ime_skin_dark_key_grey_pressed_mask_color = 2131100441;
    public static final int ime_skin_dark_key_grey_shadow_color = 2131100442;
    public static final int ime_skin_dark_key_grey_text_color = 2131100443;
    public static final int ime_skin_dark_key_grey_text_color_pressed = 2131100444;
    public static final int ime_skin_dark_key_text_color = 2131100445;
    public static final int ime_skin_dark_key_text_secondary_color = 2131100446;
    public static final int ime_skin_dark_key_transparent_to_white_bg_pressed = 2131100447;
    public static final int ime_skin_dark_key_white_border_color = 2131100448;
    public static final int ime_skin_dark_key_white_color = 2131100449;
    public static final int ime_skin_dark_key_white_pressed_mask_color = 2131100450;
    public static final int ime_skin_dark_key_white_shadow_color = 2131100451;
    public static final int ime_skin_dark_key_white_text_color = 2131100452;
    public static final int ime_skin_dark_key_white_text_color_pressed = 2131100453;
    public static final int ime_skin_dark_keyboard_background = 2131100454;
    public static final int ime_skin_dark_keyboard_bottom_guideline_color = 2131100455;
    /**
     * This gets 2131100456, between keyboard_bottom_guideline_color (2131100455) and line_color
     * (2131100457).
     */
    public static final int ime_skin_dark_keyboard_end_color;
    public static final int ime_skin_dark_line_color = 2131100457;
    public static final int ime_skin_dark_mask_color = 2131100458;
    public static final int ime_skin_dark_menu_pressed_color = 2131100459;
    public static final int ime_skin_dark_normal_actionbar_color = 2131100460;
    public static final int ime_skin_dark_normal_text_color = 2131100461;
    public static final int ime_skin_dark_pending_input_highlight_color = 2131100462;
    public static final int ime_skin_dark_plus_panel_bg = 2131100463;
    public static final int ime_skin_dark_press_color_for_lightbg = 2131100464;
    public static final int ime_skin_dark_reset_icon_color_disable = 2131100465;
    public static final int ime_skin_dark_reset_icon_color_normal = 2131100466;
    public static final int ime_skin_dark_selected_blue = 2131100467;
    /**
     * Held back as 2131100468, just after ime_skin_dark_selected_blue (2131100467).
     */
    public static final int ime_skin_dark_setting_vibrate_right_icon_color;
    public static final int ime_skin_dark_star_color_none = 2131100469;
    public static final int ime_skin_dark_statusbar_fg_drak_color = 2131100470;
    public static final int ime_skin_dark_sticker_float_iv_boarder_color = 2131100471;
    public static final int ime_skin_dark_sticker_float_text_color = 2131100472;
    public static final int ime_skin_dark_switch_btn_off_color = 2131100473;
    public static final int ime_skin_dark_switch_btn_on_color = 2131100474;
    /**
     * This gets 2131100475. The word-item variant after it (2131100476) is a literal.
     */
    public static final int ime_skin_dark_t9_alternative_py_bg;
    public static final int ime_skin_dark_t9_alternative_word_item_bg = 2131100476;
    public static final int ime_skin_dark_text_btn_color_pressed = 2131100477;
    public static final int ime_skin_dark_text_up_bg_color = 2131100478;
    public static final int ime_skin_dark_tips_toast_bg_color = 2131100479;
    public static final int ime_skin_dark_tipsbar_black_bg_color = 2131100480;
    public static final int ime_skin_dark_tipsbar_red_bg_color = 2131100481;
    public static final int ime_skin_dark_tipsbar_white_bg_color = 2131100482;
    public static final int ime_skin_dark_toolbar_select_bg_color = 2131100483;
    /**
     * Held back as 2131100484. It is the last blank final in the dark set, and the set ends four
     * ids later at 2131100488.
     */
    public static final int ime_skin_dark_transparent;
    public static final int ime_skin_dark_wechat_green = 2131100485;
    public static final int ime_skin_dark_wechat_green_press = 2131100486;
    public static final int ime_skin_dark_white = 2131100487;
    public static final int ime_skin_dark_white_text_color_disabled = 2131100488;
    /**
     * The light ime_skin_ names resume here at 2131100489, right after
     * ime_skin_dark_white_text_color_disabled (2131100488). They continue to 2131100572.
     */
    public static final int ime_skin_emoji_delete_bg_color = 2131100489;
    public static final int ime_skin_emoji_type_gradient_end_color = 2131100490;
    public static final int ime_skin_emoji_type_gradient_start_color = 2131100491;
    public static final int ime_skin_emoji_type_selected_color = 2131100492;
    public static final int ime_skin_feedback_actionbar_bg_color = 2131100493;
    public static final int ime_skin_feedback_button_bg_color = 2131100494;
    public static final int ime_skin_feedback_chat_bg_color = 2131100495;
    public static final int ime_skin_feedback_chat_customer_bg = 2131100496;
    public static final int ime_skin_feedback_chat_edit_bg_color = 2131100497;
    public static final int ime_skin_feedback_chat_team_bg = 2131100498;
    public static final int ime_skin_feedback_chat_team_text_color = 2131100499;
    public static final int ime_skin_feedback_chat_unread_bg_color = 2131100500;
    public static final int ime_skin_feedback_submit_text_color = 2131100501;
    public static final int ime_skin_green_app_background_color = 2131100502;
    public static final int ime_skin_green_text_color_disabled = 2131100503;
    public static final int ime_skin_green_text_color_normal = 2131100504;
    public static final int ime_skin_green_text_color_pressed = 2131100505;
    public static final int ime_skin_hint_text_color = 2131100506;
    public static final int ime_skin_hld_handwrite_paint_color = 2131100507;
    public static final int ime_skin_icon_color = 2131100508;
    public static final int ime_skin_icon_secondary_color = 2131100509;
    public static final int ime_skin_ime_handwrite_full_mask = 2131100510;
    public static final int ime_skin_ime_try_edit_bg = 2131100511;
    public static final int ime_skin_ime_voice_permission_dialog_bg = 2131100512;
    public static final int ime_skin_key_back_icon_pressed_color = 2131100513;
    public static final int ime_skin_key_float_view_click_color = 2131100514;
    public static final int ime_skin_key_float_view_long_click_bg_color = 2131100515;
    public static final int ime_skin_key_float_view_upper_bg_color = 2131100516;
    public static final int ime_skin_key_green_border_color = 2131100517;
    /**
     * Held back as 2131100518, like its dark twin at 2131100434. The two differ by 84.
     */
    public static final int ime_skin_key_green_color;
    public static final int ime_skin_key_green_pressed_mask_color = 2131100519;
    public static final int ime_skin_key_green_shadow_color = 2131100520;
    public static final int ime_skin_key_green_text_color = 2131100521;
    public static final int ime_skin_key_green_text_color_pressed = 2131100522;
    public static final int ime_skin_key_grey_border_color = 2131100523;
    public static final int ime_skin_key_grey_color = 2131100524;
    public static final int ime_skin_key_grey_pressed_mask_color = 2131100525;
    public static final int ime_skin_key_grey_shadow_color = 2131100526;
    public static final int ime_skin_key_grey_text_color = 2131100527;
    public static final int ime_skin_key_grey_text_color_pressed = 2131100528;
    public static final int ime_skin_key_text_color = 2131100529;
    public static final int ime_skin_key_text_secondary_color = 2131100530;
    public static final int ime_skin_key_transparent_to_white_bg_pressed = 2131100531;
    public static final int ime_skin_key_white_border_color = 2131100532;
    public static final int ime_skin_key_white_color = 2131100533;
    public static final int ime_skin_key_white_pressed_mask_color = 2131100534;
    public static final int ime_skin_key_white_shadow_color = 2131100535;
    public static final int ime_skin_key_white_text_color = 2131100536;
    public static final int ime_skin_key_white_text_color_pressed = 2131100537;
    public static final int ime_skin_keyboard_background = 2131100538;
    public static final int ime_skin_keyboard_bottom_guideline_color = 2131100539;
    /**
     * This gets 2131100540. Its dark counterpart is 2131100456, again 84 lower.
     */
    public static final int ime_skin_keyboard_end_color;
    public static final int ime_skin_line_color = 2131100541;
    public static final int ime_skin_mask_color = 2131100542;
    public static final int ime_skin_menu_pressed_color = 2131100543;
    public static final int ime_skin_normal_actionbar_color = 2131100544;
    public static final int ime_skin_normal_text_color = 2131100545;
    public static final int ime_skin_pending_input_highlight_color = 2131100546;
    public static final int ime_skin_plus_panel_bg = 2131100547;
    public static final int ime_skin_press_color_for_lightbg = 2131100548;
    public static final int ime_skin_reset_icon_color_disable = 2131100549;
    public static final int ime_skin_reset_icon_color_normal = 2131100550;
    public static final int ime_skin_selected_blue = 2131100551;
    /**
     * Held back as 2131100552, one after ime_skin_selected_blue (2131100551).
     */
    public static final int ime_skin_setting_vibrate_right_icon_color;
    public static final int ime_skin_star_color_none = 2131100553;
    public static final int ime_skin_statusbar_fg_drak_color = 2131100554;
    public static final int ime_skin_sticker_float_iv_boarder_color = 2131100555;
    public static final int ime_skin_sticker_float_text_color = 2131100556;
    public static final int ime_skin_switch_btn_off_color = 2131100557;
    public static final int ime_skin_switch_btn_on_color = 2131100558;
    /**
     * This gets 2131100559. The word-item variant after it, ime_skin_t9_alternative_word_item_bg
     * (2131100560), is a literal.
     */
    public static final int ime_skin_t9_alternative_py_bg;
    public static final int ime_skin_t9_alternative_word_item_bg = 2131100560;
    public static final int ime_skin_text_btn_color_pressed = 2131100561;
    public static final int ime_skin_text_up_bg_color = 2131100562;
    public static final int ime_skin_tips_toast_bg_color = 2131100563;
    public static final int ime_skin_tipsbar_black_bg_color = 2131100564;
    public static final int ime_skin_tipsbar_red_bg_color = 2131100565;
    public static final int ime_skin_tipsbar_white_bg_color = 2131100566;
    public static final int ime_skin_toolbar_select_bg_color = 2131100567;
    /**
     * Held back as 2131100568. It is the last blank final among the ime_skin_ names.
     */
    public static final int ime_skin_transparent;
    public static final int ime_skin_wechat_green = 2131100569;
    public static final int ime_skin_wechat_green_press = 2131100570;
    public static final int ime_skin_white = 2131100571;
    public static final int ime_skin_white_text_color_disabled = 2131100572;
    /**
     * This gets 2131100573, the first id after the ime_ names end at 2131100572. 'n' sorts after
     * 'm', which places it before level_.
     */
    public static final int input_menu_divider;
    /**
     * The five level_ names take 2131100574 to 2131100578 in alphabetical order (best, frozen,
     * high, middle, normal). Their ids give no ranking beyond that order.
     */
    public static final int level_best_color = 2131100574;
    public static final int level_frozen_color = 2131100575;
    public static final int level_high_color = 2131100576;
    public static final int level_middle_color = 2131100577;
    public static final int level_normal_color = 2131100578;
    public static final int light_grey_text_color = 2131100579;
    /**
     * The m3_ names span 2131100580 to 2131100991 and sort after light_grey_text_color
     * (2131100579) because 'm' sorts after 'l'.
     */
    public static final int m3_appbar_overlay_color = 2131100580;
    public static final int m3_assist_chip_icon_tint_color = 2131100581;
    public static final int m3_assist_chip_stroke_color = 2131100582;
    public static final int m3_button_background_color_selector = 2131100583;
    public static final int m3_button_foreground_color_selector = 2131100584;
    public static final int m3_button_outline_color_selector = 2131100585;
    public static final int m3_button_ripple_color = 2131100586;
    public static final int m3_button_ripple_color_selector = 2131100587;
    public static final int m3_calendar_item_disabled_text = 2131100588;
    public static final int m3_calendar_item_stroke_color = 2131100589;
    public static final int m3_card_foreground_color = 2131100590;
    public static final int m3_card_ripple_color = 2131100591;
    public static final int m3_card_stroke_color = 2131100592;
    public static final int m3_checkbox_button_icon_tint = 2131100593;
    public static final int m3_checkbox_button_tint = 2131100594;
    public static final int m3_chip_assist_text_color = 2131100595;
    public static final int m3_chip_background_color = 2131100596;
    public static final int m3_chip_ripple_color = 2131100597;
    public static final int m3_chip_stroke_color = 2131100598;
    public static final int m3_chip_text_color = 2131100599;
    public static final int m3_dark_default_color_primary_text = 2131100600;
    public static final int m3_dark_default_color_secondary_text = 2131100601;
    public static final int m3_dark_highlighted_text = 2131100602;
    public static final int m3_dark_hint_foreground = 2131100603;
    public static final int m3_dark_primary_text_disable_only = 2131100604;
    public static final int m3_default_color_primary_text = 2131100605;
    public static final int m3_default_color_secondary_text = 2131100606;
    public static final int m3_dynamic_dark_default_color_primary_text = 2131100607;
    public static final int m3_dynamic_dark_default_color_secondary_text = 2131100608;
    public static final int m3_dynamic_dark_highlighted_text = 2131100609;
    public static final int m3_dynamic_dark_hint_foreground = 2131100610;
    public static final int m3_dynamic_dark_primary_text_disable_only = 2131100611;
    public static final int m3_dynamic_default_color_primary_text = 2131100612;
    public static final int m3_dynamic_default_color_secondary_text = 2131100613;
    public static final int m3_dynamic_highlighted_text = 2131100614;
    public static final int m3_dynamic_hint_foreground = 2131100615;
    public static final int m3_dynamic_primary_text_disable_only = 2131100616;
    public static final int m3_efab_ripple_color_selector = 2131100617;
    public static final int m3_elevated_chip_background_color = 2131100618;
    public static final int m3_fab_efab_background_color_selector = 2131100619;
    public static final int m3_fab_efab_foreground_color_selector = 2131100620;
    public static final int m3_fab_ripple_color_selector = 2131100621;
    public static final int m3_filled_icon_button_container_color_selector = 2131100622;
    public static final int m3_highlighted_text = 2131100623;
    public static final int m3_hint_foreground = 2131100624;
    public static final int m3_icon_button_icon_color_selector = 2131100625;
    public static final int m3_navigation_bar_item_with_indicator_icon_tint = 2131100626;
    public static final int m3_navigation_bar_item_with_indicator_label_tint = 2131100627;
    public static final int m3_navigation_bar_ripple_color_selector = 2131100628;
    public static final int m3_navigation_item_background_color = 2131100629;
    public static final int m3_navigation_item_icon_tint = 2131100630;
    public static final int m3_navigation_item_ripple_color = 2131100631;
    public static final int m3_navigation_item_text_color = 2131100632;
    public static final int m3_navigation_rail_item_with_indicator_icon_tint = 2131100633;
    public static final int m3_navigation_rail_item_with_indicator_label_tint = 2131100634;
    public static final int m3_navigation_rail_ripple_color_selector = 2131100635;
    public static final int m3_popupmenu_overlay_color = 2131100636;
    public static final int m3_primary_text_disable_only = 2131100637;
    public static final int m3_radiobutton_button_tint = 2131100638;
    public static final int m3_radiobutton_ripple_tint = 2131100639;
    /**
     * The m3_ref_palette_ names start with black at 2131100640. Dynamic palettes come first
     * because "dynamic_" sorts before "error", "neutral" and the others.
     */
    public static final int m3_ref_palette_black = 2131100640;
    public static final int m3_ref_palette_dynamic_neutral0 = 2131100641;
    public static final int m3_ref_palette_dynamic_neutral10 = 2131100642;
    /**
     * neutral100 (2131100643) comes before neutral12 (2131100644) because suffixes compare
     * character by character. The ids therefore do not follow the numeric tone, and neutral4
     * (2131100650) lands after neutral30 (2131100649).
     */
    public static final int m3_ref_palette_dynamic_neutral100 = 2131100643;
    public static final int m3_ref_palette_dynamic_neutral12 = 2131100644;
    public static final int m3_ref_palette_dynamic_neutral17 = 2131100645;
    public static final int m3_ref_palette_dynamic_neutral20 = 2131100646;
    public static final int m3_ref_palette_dynamic_neutral22 = 2131100647;
    public static final int m3_ref_palette_dynamic_neutral24 = 2131100648;
    public static final int m3_ref_palette_dynamic_neutral30 = 2131100649;
    public static final int m3_ref_palette_dynamic_neutral4 = 2131100650;
    public static final int m3_ref_palette_dynamic_neutral40 = 2131100651;
    public static final int m3_ref_palette_dynamic_neutral50 = 2131100652;
    public static final int m3_ref_palette_dynamic_neutral6 = 2131100653;
    public static final int m3_ref_palette_dynamic_neutral60 = 2131100654;
    public static final int m3_ref_palette_dynamic_neutral70 = 2131100655;
    public static final int m3_ref_palette_dynamic_neutral80 = 2131100656;
    public static final int m3_ref_palette_dynamic_neutral87 = 2131100657;
    public static final int m3_ref_palette_dynamic_neutral90 = 2131100658;
    public static final int m3_ref_palette_dynamic_neutral92 = 2131100659;
    public static final int m3_ref_palette_dynamic_neutral94 = 2131100660;
    public static final int m3_ref_palette_dynamic_neutral95 = 2131100661;
    public static final int m3_ref_palette_dynamic_neutral96 = 2131100662;
    public static final int m3_ref_palette_dynamic_neutral98 = 2131100663;
    public static final int m3_ref_palette_dynamic_neutral99 = 2131100664;
    /**
     * neutral_variant0 (2131100665) follows neutral99 (2131100664) because '_' sorts after every
     * digit, so all plain neutral ids come before the neutral_variant ones.
     */
    public static final int m3_ref_palette_dynamic_neutral_variant0 = 2131100665;
    public static final int m3_ref_palette_dynamic_neutral_variant10 = 2131100666;
    public static final int m3_ref_palette_dynamic_neutral_variant100 = 2131100667;
    public static final int m3_ref_palette_dynamic_neutral_variant20 = 2131100668;
    public static final int m3_ref_palette_dynamic_neutral_variant30 = 2131100669;
    public static final int m3_ref_palette_dynamic_neutral_variant40 = 2131100670;
    public static final int m3_ref_palette_dynamic_neutral_variant50 = 2131100671;
    public static final int m3_ref_palette_dynamic_neutral_variant60 = 2131100672;
    public static final int m3_ref_palette_dynamic_neutral_variant70 = 2131100673;
    public static final int m3_ref_palette_dynamic_neutral_variant80 = 2131100674;
    public static final int m3_ref_palette_dynamic_neutral_variant90 = 2131100675;
    public static final int m3_ref_palette_dynamic_neutral_variant95 = 2131100676;
    public static final int m3_ref_palette_dynamic_neutral_variant99 = 2131100677;
    public static final int m3_ref_palette_dynamic_primary0 = 2131100678;
    public static final int m3_ref_palette_dynamic_primary10 = 2131100679;
    public static final int m3_ref_palette_dynamic_primary100 = 2131100680;
    public static final int m3_ref_palette_dynamic_primary20 = 2131100681;
    public static final int m3_ref_palette_dynamic_primary30 = 2131100682;
    public static final int m3_ref_palette_dynamic_primary40 = 2131100683;
    public static final int m3_ref_palette_dynamic_primary50 = 2131100684;
    public static final int m3_ref_palette_dynamic_primary60 = 2131100685;
    public static final int m3_ref_palette_dynamic_primary70 = 2131100686;
    public static final int m3_ref_palette_dynamic_primary80 = 2131100687;
    public static final int m3_ref_palette_dynamic_primary90 = 2131100688;
    public static final int m3_ref_palette_dynamic_primary95 = 2131100689;
    public static final int m3_ref_palette_dynamic_primary99 = 2131100690;
    public static final int m3_ref_palette_dynamic_secondary0 = 2131100691;
    public static final int m3_ref_palette_dynamic_secondary10 = 2131100692;
    public static final int m3_ref_palette_dynamic_secondary100 = 2131100693;
    public static final int m3_ref_palette_dynamic_secondary20 = 2131100694;
    public static final int m3_ref_palette_dynamic_secondary30 = 2131100695;
    public static final int m3_ref_palette_dynamic_secondary40 = 2131100696;
    public static final int m3_ref_palette_dynamic_secondary50 = 2131100697;
    public static final int m3_ref_palette_dynamic_secondary60 = 2131100698;
    public static final int m3_ref_palette_dynamic_secondary70 = 2131100699;
    public static final int m3_ref_palette_dynamic_secondary80 = 2131100700;
    public static final int m3_ref_palette_dynamic_secondary90 = 2131100701;
    public static final int m3_ref_palette_dynamic_secondary95 = 2131100702;
    public static final int m3_ref_palette_dynamic_secondary99 = 2131100703;
    public static final int m3_ref_palette_dynamic_tertiary0 = 2131100704;
    public static final int m3_ref_palette_dynamic_tertiary10 = 2131100705;
    public static final int m3_ref_palette_dynamic_tertiary100 = 2131100706;
    public static final int m3_ref_palette_dynamic_tertiary20 = 2131100707;
    public static final int m3_ref_palette_dynamic_tertiary30 = 2131100708;
    public static final int m3_ref_palette_dynamic_tertiary40 = 2131100709;
    public static final int m3_ref_palette_dynamic_tertiary50 = 2131100710;
    public static final int m3_ref_palette_dynamic_tertiary60 = 2131100711;
    public static final int m3_ref_palette_dynamic_tertiary70 = 2131100712;
    public static final int m3_ref_palette_dynamic_tertiary80 = 2131100713;
    public static final int m3_ref_palette_dynamic_tertiary90 = 2131100714;
    public static final int m3_ref_palette_dynamic_tertiary95 = 2131100715;
    public static final int m3_ref_palette_dynamic_tertiary99 = 2131100716;
    /**
     * The non-dynamic palettes include an error set of thirteen names (2131100717 to 2131100729).
     * The m3_ref_palette_dynamic_ names have no error set.
     */
    public static final int m3_ref_palette_error0 = 2131100717;
    public static final int m3_ref_palette_error10 = 2131100718;
    public static final int m3_ref_palette_error100 = 2131100719;
    public static final int m3_ref_palette_error20 = 2131100720;
    public static final int m3_ref_palette_error30 = 2131100721;
    public static final int m3_ref_palette_error40 = 2131100722;
    public static final int m3_ref_palette_error50 = 2131100723;
    public static final int m3_ref_palette_error60 = 2131100724;
    public static final int m3_ref_palette_error70 = 2131100725;
    public static final int m3_ref_palette_error80 = 2131100726;
    public static final int m3_ref_palette_error90 = 2131100727;
    public static final int m3_ref_palette_error95 = 2131100728;
    public static final int m3_ref_palette_error99 = 2131100729;
    /**
     * The non-dynamic neutral set has the same 24 tones as the dynamic one, from 2131100730 to
     * 2131100753. Its ids are 89 above their dynamic twins, for example neutral0 2131100730
     * against 2131100641.
     */
    public static final int m3_ref_palette_neutral0 = 2131100730;
    public static final int m3_ref_palette_neutral10 = 2131100731;
    public static final int m3_ref_palette_neutral100 = 2131100732;
    public static final int m3_ref_palette_neutral12 = 2131100733;
    public static final int m3_ref_palette_neutral17 = 2131100734;
    public static final int m3_ref_palette_neutral20 = 2131100735;
    public static final int m3_ref_palette_neutral22 = 2131100736;
    public static final int m3_ref_palette_neutral24 = 2131100737;
    public static final int m3_ref_palette_neutral30 = 2131100738;
    public static final int m3_ref_palette_neutral4 = 2131100739;
    public static final int m3_ref_palette_neutral40 = 2131100740;
    public static final int m3_ref_palette_neutral50 = 2131100741;
    public static final int m3_ref_palette_neutral6 = 2131100742;
    public static final int m3_ref_palette_neutral60 = 2131100743;
    public static final int m3_ref_palette_neutral70 = 2131100744;
    public static final int m3_ref_palette_neutral80 = 2131100745;
    public static final int m3_ref_palette_neutral87 = 2131100746;
    public static final int m3_ref_palette_neutral90 = 2131100747;
    public static final int m3_ref_palette_neutral92 = 2131100748;
    public static final int m3_ref_palette_neutral94 = 2131100749;
    public static final int m3_ref_palette_neutral95 = 2131100750;
    public static final int m3_ref_palette_neutral96 = 2131100751;
    public static final int m3_ref_palette_neutral98 = 2131100752;
    public static final int m3_ref_palette_neutral99 = 2131100753;
    public static final int m3_ref_palette_neutral_variant0 = 2131100754;
    public static final int m3_ref_palette_neutral_variant10 = 2131100755;
    public static final int m3_ref_palette_neutral_variant100 = 2131100756;
    public static final int m3_ref_palette_neutral_variant20 = 2131100757;
    public static final int m3_ref_palette_neutral_variant30 = 2131100758;
    public static final int m3_ref_palette_neutral_variant40 = 2131100759;
    public static final int m3_ref_palette_neutral_variant50 = 2131100760;
    public static final int m3_ref_palette_neutral_variant60 = 2131100761;
    public static final int m3_ref_palette_neutral_variant70 = 2131100762;
    public static final int m3_ref_palette_neutral_variant80 = 2131100763;
    public static final int m3_ref_palette_neutral_variant90 = 2131100764;
    public static final int m3_ref_palette_neutral_variant95 = 2131100765;
    public static final int m3_ref_palette_neutral_variant99 = 2131100766;
    public static final int m3_ref_palette_primary0 = 2131100767;
    public static final int m3_ref_palette_primary10 = 2131100768;
    public static final int m3_ref_palette_primary100 = 2131100769;
    public static final int m3_ref_palette_primary20 = 2131100770;
    public static final int m3_ref_palette_primary30 = 2131100771;
    public static final int m3_ref_palette_primary40 = 2131100772;
    public static final int m3_ref_palette_primary50 = 2131100773;
    public static final int m3_ref_palette_primary60 = 2131100774;
    public static final int m3_ref_palette_primary70 = 2131100775;
    public static final int m3_ref_palette_primary80 = 2131100776;
    public static final int m3_ref_palette_primary90 = 2131100777;
    public static final int m3_ref_palette_primary95 = 2131100778;
    public static final int m3_ref_palette_primary99 = 2131100779;
    public static final int m3_ref_palette_secondary0 = 2131100780;
    public static final int m3_ref_palette_secondary10 = 2131100781;
    public static final int m3_ref_palette_secondary100 = 2131100782;
    public static final int m3_ref_palette_secondary20 = 2131100783;
    public static final int m3_ref_palette_secondary30 = 2131100784;
    public static final int m3_ref_palette_secondary40 = 2131100785;
    public static final int m3_ref_palette_secondary50 = 2131100786;
    public static final int m3_ref_palette_secondary60 = 2131100787;
    public static final int m3_ref_palette_secondary70 = 2131100788;
    public static final int m3_ref_palette_secondary80 = 2131100789;
    public static final int m3_ref_palette_secondary90 = 2131100790;
    public static final int m3_ref_palette_secondary95 = 2131100791;
    public static final int m3_ref_palette_secondary99 = 2131100792;
    public static final int m3_ref_palette_tertiary0 = 2131100793;
    public static final int m3_ref_palette_tertiary10 = 2131100794;
    public static final int m3_ref_palette_tertiary100 = 2131100795;
    public static final int m3_ref_palette_tertiary20 = 2131100796;
    public static final int m3_ref_palette_tertiary30 = 2131100797;
    public static final int m3_ref_palette_tertiary40 = 2131100798;
    public static final int m3_ref_palette_tertiary50 = 2131100799;
    public static final int m3_ref_palette_tertiary60 = 2131100800;
    public static final int m3_ref_palette_tertiary70 = 2131100801;
    public static final int m3_ref_palette_tertiary80 = 2131100802;
    public static final int m3_ref_palette_tertiary90 = 2131100803;
    public static final int m3_ref_palette_tertiary95 = 2131100804;
    public static final int m3_ref_palette_tertiary99 = 2131100805;
    /**
     * This closes the palette names at 2131100806. "white" sorts after "tertiary99" because 'w'
     * sorts after 't'.
     */
    public static final int m3_ref_palette_white = 2131100806;
    public static final int m3_selection_control_ripple_color_selector = 2131100807;
    public static final int m3_simple_item_ripple_color = 2131100808;
    public static final int m3_slider_active_track_color = 2131100809;
    public static final int m3_slider_halo_color = 2131100810;
    public static final int m3_slider_inactive_track_color = 2131100811;
    public static final int m3_slider_thumb_color = 2131100812;
    public static final int m3_switch_thumb_tint = 2131100813;
    public static final int m3_switch_track_tint = 2131100814;
    /**
     * m3_sys_color_dark_ has 34 names (2131100815 to 2131100848), including four error entries.
     * m3_sys_color_dynamic_dark_ (2131100849 to 2131100878) has thirty, with no error entries.
     */
    public static final int m3_sys_color_dark_background = 2131100815;
    public static final int m3_sys_color_dark_error = 2131100816;
    public static final int m3_sys_color_dark_error_container = 2131100817;
    public static final int m3_sys_color_dark_inverse_on_surface = 2131100818;
    public static final int m3_sys_color_dark_inverse_primary = 2131100819;
    public static final int m3_sys_color_dark_inverse_surface = 2131100820;
    public static final int m3_sys_color_dark_on_background = 2131100821;
    public static final int m3_sys_color_dark_on_error = 2131100822;
    public static final int m3_sys_color_dark_on_error_container = 2131100823;
    public static final int m3_sys_color_dark_on_primary = 2131100824;
    public static final int m3_sys_color_dark_on_primary_container = 2131100825;
    public static final int m3_sys_color_dark_on_secondary = 2131100826;
    public static final int m3_sys_color_dark_on_secondary_container = 2131100827;
    public static final int m3_sys_color_dark_on_surface = 2131100828;
    public static final int m3_sys_color_dark_on_surface_variant = 2131100829;
    public static final int m3_sys_color_dark_on_tertiary = 2131100830;
    public static final int m3_sys_color_dark_on_tertiary_container = 2131100831;
    public static final int m3_sys_color_dark_outline = 2131100832;
    public static final int m3_sys_color_dark_outline_variant = 2131100833;
    public static final int m3_sys_color_dark_primary = 2131100834;
    public static final int m3_sys_color_dark_primary_container = 2131100835;
    public static final int m3_sys_color_dark_secondary = 2131100836;
    public static final int m3_sys_color_dark_secondary_container = 2131100837;
    public static final int m3_sys_color_dark_surface = 2131100838;
    public static final int m3_sys_color_dark_surface_bright = 2131100839;
    public static final int m3_sys_color_dark_surface_container = 2131100840;
    public static final int m3_sys_color_dark_surface_container_high = 2131100841;
    public static final int m3_sys_color_dark_surface_container_highest = 2131100842;
    public static final int m3_sys_color_dark_surface_container_low = 2131100843;
    public static final int m3_sys_color_dark_surface_container_lowest = 2131100844;
    public static final int m3_sys_color_dark_surface_dim = 2131100845;
    public static final int m3_sys_color_dark_surface_variant = 2131100846;
    public static final int m3_sys_color_dark_tertiary = 2131100847;
    public static final int m3_sys_color_dark_tertiary_container = 2131100848;
    /**
     * The dynamic_dark and dynamic_light sets each have thirty names with the same suffixes, so
     * matching entries are thirty apart: 2131100849 for dark background against 2131100879 for
     * light.
     */
    public static final int m3_sys_color_dynamic_dark_background = 2131100849;
    public static final int m3_sys_color_dynamic_dark_inverse_on_surface = 2131100850;
    public static final int m3_sys_color_dynamic_dark_inverse_primary = 2131100851;
    public static final int m3_sys_color_dynamic_dark_inverse_surface = 2131100852;
    public static final int m3_sys_color_dynamic_dark_on_background = 2131100853;
    public static final int m3_sys_color_dynamic_dark_on_primary = 2131100854;
    public static final int m3_sys_color_dynamic_dark_on_primary_container = 2131100855;
    public static final int m3_sys_color_dynamic_dark_on_secondary = 2131100856;
    public static final int m3_sys_color_dynamic_dark_on_secondary_container = 2131100857;
    public static final int m3_sys_color_dynamic_dark_on_surface = 2131100858;
    public static final int m3_sys_color_dynamic_dark_on_surface_variant = 2131100859;
    public static final int m3_sys_color_dynamic_dark_on_tertiary = 2131100860;
    public static final int m3_sys_color_dynamic_dark_on_tertiary_container = 2131100861;
    public static final int m3_sys_color_dynamic_dark_outline = 2131100862;
    public static final int m3_sys_color_dynamic_dark_outline_variant = 2131100863;
    public static final int m3_sys_color_dynamic_dark_primary = 2131100864;
    public static final int m3_sys_color_dynamic_dark_primary_container = 2131100865;
    public static final int m3_sys_color_dynamic_dark_secondary = 2131100866;
    public static final int m3_sys_color_dynamic_dark_secondary_container = 2131100867;
    public static final int m3_sys_color_dynamic_dark_surface = 2131100868;
    public static final int m3_sys_color_dynamic_dark_surface_bright = 2131100869;
    public static final int m3_sys_color_dynamic_dark_surface_container = 2131100870;
    public static final int m3_sys_color_dynamic_dark_surface_container_high = 2131100871;
    public static final int m3_sys_color_dynamic_dark_surface_container_highest = 2131100872;
    public static final int m3_sys_color_dynamic_dark_surface_container_low = 2131100873;
    public static final int m3_sys_color_dynamic_dark_surface_container_lowest = 2131100874;
    public static final int m3_sys_color_dynamic_dark_surface_dim = 2131100875;
    public static final int m3_sys_color_dynamic_dark_surface_variant = 2131100876;
    public static final int m3_sys_color_dynamic_dark_tertiary = 2131100877;
    public static final int m3_sys_color_dynamic_dark_tertiary_container = 2131100878;
    public static final int m3_sys_color_dynamic_light_background = 2131100879;
    public static final int m3_sys_color_dynamic_light_inverse_on_surface = 2131100880;
    public static final int m3_sys_color_dynamic_light_inverse_primary = 2131100881;
    public static final int m3_sys_color_dynamic_light_inverse_surface = 2131100882;
    public static final int m3_sys_color_dynamic_light_on_background = 2131100883;
    public static final int m3_sys_color_dynamic_light_on_primary = 2131100884;
    public static final int m3_sys_color_dynamic_light_on_primary_container = 2131100885;
    public static final int m3_sys_color_dynamic_light_on_secondary = 2131100886;
    public static final int m3_sys_color_dynamic_light_on_secondary_container = 2131100887;
    public static final int m3_sys_color_dynamic_light_on_surface = 2131100888;
    public static final int m3_sys_color_dynamic_light_on_surface_variant = 2131100889;
    public static final int m3_sys_color_dynamic_light_on_tertiary = 2131100890;
    public static final int m3_sys_color_dynamic_light_on_tertiary_container = 2131100891;
    public static final int m3_sys_color_dynamic_light_outline = 2131100892;
    public static final int m3_sys_color_dynamic_light_outline_variant = 2131100893;
    public static final int m3_sys_color_dynamic_light_primary = 2131100894;
    public static final int m3_sys_color_dynamic_light_primary_container = 2131100895;
    public static final int m3_sys_color_dynamic_light_secondary = 2131100896;
    public static final int m3_sys_color_dynamic_light_secondary_container = 2131100897;
    public static final int m3_sys_color_dynamic_light_surface = 2131100898;
    public static final int m3_sys_color_dynamic_light_surface_bright = 2131100899;
    public static final int m3_sys_color_dynamic_light_surface_container = 2131100900;
    public static final int m3_sys_color_dynamic_light_surface_container_high = 2131100901;
    public static final int m3_sys_color_dynamic_light_surface_container_highest = 2131100902;
    public static final int m3_sys_color_dynamic_light_surface_container_low = 2131100903;
    public static final int m3_sys_color_dynamic_light_surface_container_lowest = 2131100904;
    public static final int m3_sys_color_dynamic_light_surface_dim = 2131100905;
    public static final int m3_sys_color_dynamic_light_surface_variant = 2131100906;
    public static final int m3_sys_color_dynamic_light_tertiary = 2131100907;
    public static final int m3_sys_color_dynamic_light_tertiary_container = 2131100908;
    /**
     * These dynamic fixed names (2131100909 to 2131100920) follow dynamic_light because 'o', 'p',
     * 's' and 't' all sort after 'l'.
     */
    public static final int m3_sys_color_dynamic_on_primary_fixed = 2131100909;
    public static final int m3_sys_color_dynamic_on_primary_fixed_variant = 2131100910;
    public static final int m3_sys_color_dynamic_on_secondary_fixed = 2131100911;
    public static final int m3_sys_color_dynamic_on_secondary_fixed_variant = 2131100912;
    public static final int m3_sys_color_dynamic_on_tertiary_fixed = 2131100913;
    public static final int m3_sys_color_dynamic_on_tertiary_fixed_variant = 2131100914;
    public static final int m3_sys_color_dynamic_primary_fixed = 2131100915;
    public static final int m3_sys_color_dynamic_primary_fixed_dim = 2131100916;
    public static final int m3_sys_color_dynamic_secondary_fixed = 2131100917;
    public static final int m3_sys_color_dynamic_secondary_fixed_dim = 2131100918;
    public static final int m3_sys_color_dynamic_tertiary_fixed = 2131100919;
    public static final int m3_sys_color_dynamic_tertiary_fixed_dim = 2131100920;
    public static final int m3_sys_color_light_background = 2131100921;
    public static final int m3_sys_color_light_error = 2131100922;
    public static final int m3_sys_color_light_error_container = 2131100923;
    public static final int m3_sys_color_light_inverse_on_surface = 2131100924;
    public static final int m3_sys_color_light_inverse_primary = 2131100925;
    public static final int m3_sys_color_light_inverse_surface = 2131100926;
    public static final int m3_sys_color_light_on_background = 2131100927;
    public static final int m3_sys_color_light_on_error = 2131100928;
    public static final int m3_sys_color_light_on_error_container = 2131100929;
    public static final int m3_sys_color_light_on_primary = 2131100930;
    public static final int m3_sys_color_light_on_primary_container = 2131100931;
    public static final int m3_sys_color_light_on_secondary = 2131100932;
    public static final int m3_sys_color_light_on_secondary_container = 2131100933;
    public static final int m3_sys_color_light_on_surface = 2131100934;
    public static final int m3_sys_color_light_on_surface_variant = 2131100935;
    public static final int m3_sys_color_light_on_tertiary = 2131100936;
    public static final int m3_sys_color_light_on_tertiary_container = 2131100937;
    public static final int m3_sys_color_light_outline = 2131100938;
    public static final int m3_sys_color_light_outline_variant = 2131100939;
    public static final int m3_sys_color_light_primary = 2131100940;
    public static final int m3_sys_color_light_primary_container = 2131100941;
    public static final int m3_sys_color_light_secondary = 2131100942;
    public static final int m3_sys_color_light_secondary_container = 2131100943;
    public static final int m3_sys_color_light_surface = 2131100944;
    public static final int m3_sys_color_light_surface_bright = 2131100945;
    public static final int m3_sys_color_light_surface_container = 2131100946;
    public static final int m3_sys_color_light_surface_container_high = 2131100947;
    public static final int m3_sys_color_light_surface_container_highest = 2131100948;
    public static final int m3_sys_color_light_surface_container_low = 2131100949;
    public static final int m3_sys_color_light_surface_container_lowest = 2131100950;
    public static final int m3_sys_color_light_surface_dim = 2131100951;
    public static final int m3_sys_color_light_surface_variant = 2131100952;
    public static final int m3_sys_color_light_tertiary = 2131100953;
    public static final int m3_sys_color_light_tertiary_container = 2131100954;
    /**
     * The fixed names without dynamic_ come last in the m3_sys_color_ group, 2131100955 to
     * 2131100966, after m3_sys_color_light_ because 'o' sorts after 'l'.
     */
    public static final int m3_sys_color_on_primary_fixed = 2131100955;
    public static final int m3_sys_color_on_primary_fixed_variant = 2131100956;
    public static final int m3_sys_color_on_secondary_fixed = 2131100957;
    public static final int m3_sys_color_on_secondary_fixed_variant = 2131100958;
    public static final int m3_sys_color_on_tertiary_fixed = 2131100959;
    public static final int m3_sys_color_on_tertiary_fixed_variant = 2131100960;
    public static final int m3_sys_color_primary_fixed = 2131100961;
    public static final int m3_sys_color_primary_fixed_dim = 2131100962;
    public static final int m3_sys_color_secondary_fixed = 2131100963;
    public static final int m3_sys_color_secondary_fixed_dim = 2131100964;
    public static final int m3_sys_color_tertiary_fixed = 2131100965;
    public static final int m3_sys_color_tertiary_fixed_dim = 2131100966;
    /**
     * The m3_tabs_ names (2131100967 to 2131100972) each come with a _secondary variant at the
     * next id.
     */
    public static final int m3_tabs_icon_color = 2131100967;
    public static final int m3_tabs_icon_color_secondary = 2131100968;
    public static final int m3_tabs_ripple_color = 2131100969;
    public static final int m3_tabs_ripple_color_secondary = 2131100970;
    public static final int m3_tabs_text_color = 2131100971;
    public static final int m3_tabs_text_color_secondary = 2131100972;
    public static final int m3_text_button_background_color_selector = 2131100973;
    public static final int m3_text_button_foreground_color_selector = 2131100974;
    public static final int m3_text_button_ripple_color_selector = 2131100975;
    public static final int m3_textfield_filled_background_color = 2131100976;
    public static final int m3_textfield_indicator_text_color = 2131100977;
    public static final int m3_textfield_input_text_color = 2131100978;
    public static final int m3_textfield_label_color = 2131100979;
    public static final int m3_textfield_stroke_color = 2131100980;
    public static final int m3_timepicker_button_background_color = 2131100981;
    public static final int m3_timepicker_button_ripple_color = 2131100982;
    public static final int m3_timepicker_button_text_color = 2131100983;
    public static final int m3_timepicker_clock_text_color = 2131100984;
    public static final int m3_timepicker_display_background_color = 2131100985;
    public static final int m3_timepicker_display_ripple_color = 2131100986;
    public static final int m3_timepicker_display_text_color = 2131100987;
    public static final int m3_timepicker_secondary_text_button_ripple_color = 2131100988;
    public static final int m3_timepicker_secondary_text_button_text_color = 2131100989;
    public static final int m3_timepicker_time_input_stroke_color = 2131100990;
    public static final int m3_tonal_button_ripple_color_selector = 2131100991;
    /**
     * The material_ names start here at 2131100992. material_blue_grey_800 comes first because
     * "blue" sorts before "cursor", "deep" and "dynamic".
     */
    public static final int material_blue_grey_800 = 2131100992;
    public static final int material_blue_grey_900 = 2131100993;
    public static final int material_blue_grey_950 = 2131100994;
    public static final int material_cursor_color = 2131100995;
    public static final int material_deep_teal_200 = 2131100996;
    public static final int material_deep_teal_500 = 2131100997;
    public static final int material_divider_color = 2131100998;
    /**
     * material_dynamic_ palettes have thirteen tones per family: neutral runs 2131100999 to
     * 2131101011. That is fewer than the 24 in m3_ref_palette_dynamic_neutral.
     */
    public static final int material_dynamic_neutral0 = 2131100999;
    public static final int material_dynamic_neutral10 = 2131101000;
    public static final int material_dynamic_neutral100 = 2131101001;
    public static final int material_dynamic_neutral20 = 2131101002;
    public static final int material_dynamic_neutral30 = 2131101003;
    public static final int material_dynamic_neutral40 = 2131101004;
    public static final int material_dynamic_neutral50 = 2131101005;
    public static final int material_dynamic_neutral60 = 2131101006;
    public static final int material_dynamic_neutral70 = 2131101007;
    public static final int material_dynamic_neutral80 = 2131101008;
    public static final int material_dynamic_neutral90 = 2131101009;
    public static final int material_dynamic_neutral95 = 2131101010;
    public static final int material_dynamic_neutral99 = 2131101011;
    public static final int material_dynamic_neutral_variant0 = 2131101012;
    public static final int material_dynamic_neutral_variant10 = 2131101013;
    public static final int material_dynamic_neutral_variant100 = 2131101014;
    public static final int material_dynamic_neutral_variant20 = 2131101015;
    public static final int material_dynamic_neutral_variant30 = 2131101016;
    public static final int material_dynamic_neutral_variant40 = 2131101017;
    public static final int material_dynamic_neutral_variant50 = 2131101018;
    public static final int material_dynamic_neutral_variant60 = 2131101019;
    public static final int material_dynamic_neutral_variant70 = 2131101020;
    public static final int material_dynamic_neutral_variant80 = 2131101021;
    public static final int material_dynamic_neutral_variant90 = 2131101022;
    public static final int material_dynamic_neutral_variant95 = 2131101023;
    public static final int material_dynamic_neutral_variant99 = 2131101024;
    public static final int material_dynamic_primary0 = 2131101025;
    public static final int material_dynamic_primary10 = 2131101026;
    public static final int material_dynamic_primary100 = 2131101027;
    public static final int material_dynamic_primary20 = 2131101028;
    public static final int material_dynamic_primary30 = 2131101029;
    public static final int material_dynamic_primary40 = 2131101030;
    public static final int material_dynamic_primary50 = 2131101031;
    public static final int material_dynamic_primary60 = 2131101032;
    public static final int material_dynamic_primary70 = 2131101033;
    public static final int material_dynamic_primary80 = 2131101034;
    public static final int material_dynamic_primary90 = 2131101035;
    public static final int material_dynamic_primary95 = 2131101036;
    public static final int material_dynamic_primary99 = 2131101037;
    public static final int material_dynamic_secondary0 = 2131101038;
    public static final int material_dynamic_secondary10 = 2131101039;
    public static final int material_dynamic_secondary100 = 2131101040;
    public static final int material_dynamic_secondary20 = 2131101041;
    public static final int material_dynamic_secondary30 = 2131101042;
    public static final int material_dynamic_secondary40 = 2131101043;
    public static final int material_dynamic_secondary50 = 2131101044;
    public static final int material_dynamic_secondary60 = 2131101045;
    public static final int material_dynamic_secondary70 = 2131101046;
    public static final int material_dynamic_secondary80 = 2131101047;
    public static final int material_dynamic_secondary90 = 2131101048;
    public static final int material_dynamic_secondary95 = 2131101049;
    public static final int material_dynamic_secondary99 = 2131101050;
    public static final int material_dynamic_tertiary0 = 2131101051;
    public static final int material_dynamic_tertiary10 = 2131101052;
    public static final int material_dynamic_tertiary100 = 2131101053;
    public static final int material_dynamic_tertiary20 = 2131101054;
    public static final int material_dynamic_tertiary30 = 2131101055;
    public static final int material_dynamic_tertiary40 = 2131101056;
    public static final int material_dynamic_tertiary50 = 2131101057;
    public static final int material_dynamic_tertiary60 = 2131101058;
    public static final int material_dynamic_tertiary70 = 2131101059;
    public static final int material_dynamic_tertiary80 = 2131101060;
    public static final int material_dynamic_tertiary90 = 2131101061;
    public static final int material_dynamic_tertiary95 = 2131101062;
    public static final int material_dynamic_tertiary99 = 2131101063;
    /**
     * material_grey_50 (2131101066) comes after material_grey_300 (2131101065) and before
     * material_grey_600 (2131101067) because '5' sorts between '3' and '6'.
     */
    public static final int material_grey_100 = 2131101064;
    public static final int material_grey_300 = 2131101065;
    public static final int material_grey_50 = 2131101066;
    public static final int material_grey_600 = 2131101067;
    public static final int material_grey_800 = 2131101068;
    public static final int material_grey_850 = 2131101069;
    public static final int material_grey_900 = 2131101070;
    public static final int material_harmonized_color_error = 2131101071;
    public static final int material_harmonized_color_error_container = 2131101072;
    public static final int material_harmonized_color_on_error = 2131101073;
    public static final int material_harmonized_color_on_error_container = 2131101074;
    public static final int material_on_background_disabled = 2131101075;
    public static final int material_on_background_emphasis_high_type = 2131101076;
    public static final int material_on_background_emphasis_medium = 2131101077;
    public static final int material_on_primary_disabled = 2131101078;
    public static final int material_on_primary_emphasis_high_type = 2131101079;
    public static final int material_on_primary_emphasis_medium = 2131101080;
    public static final int material_on_surface_disabled = 2131101081;
    public static final int material_on_surface_emphasis_high_type = 2131101082;
    public static final int material_on_surface_emphasis_medium = 2131101083;
    public static final int material_on_surface_stroke = 2131101084;
    /**
     * The double underscore is part of the name. It makes this name (2131101085) and its _inverse
     * (2131101086) sort before material_personalized_color_background (2131101087), because '_'
     * sorts before 'c'.
     */
    public static final int material_personalized__highlighted_text = 2131101085;
    public static final int material_personalized__highlighted_text_inverse = 2131101086;
    public static final int material_personalized_color_background = 2131101087;
    public static final int material_personalized_color_control_activated = 2131101088;
    public static final int material_personalized_color_control_highlight = 2131101089;
    public static final int material_personalized_color_control_normal = 2131101090;
    public static final int material_personalized_color_error = 2131101091;
    public static final int material_personalized_color_error_container = 2131101092;
    public static final int material_personalized_color_on_background = 2131101093;
    public static final int material_personalized_color_on_error = 2131101094;
    public static final int material_personalized_color_on_error_container = 2131101095;
    public static final int material_personalized_color_on_primary = 2131101096;
    public static final int material_personalized_color_on_primary_container = 2131101097;
    public static final int material_personalized_color_on_secondary = 2131101098;
    public static final int material_personalized_color_on_secondary_container = 2131101099;
    public static final int material_personalized_color_on_surface = 2131101100;
    public static final int material_personalized_color_on_surface_inverse = 2131101101;
    public static final int material_personalized_color_on_surface_variant = 2131101102;
    public static final int material_personalized_color_on_tertiary = 2131101103;
    public static final int material_personalized_color_on_tertiary_container = 2131101104;
    public static final int material_personalized_color_outline = 2131101105;
    public static final int material_personalized_color_outline_variant = 2131101106;
    public static final int material_personalized_color_primary = 2131101107;
    public static final int material_personalized_color_primary_container = 2131101108;
    public static final int material_personalized_color_primary_inverse = 2131101109;
    public static final int material_personalized_color_primary_text = 2131101110;
    public static final int material_personalized_color_primary_text_inverse = 2131101111;
    public static final int material_personalized_color_secondary = 2131101112;
    public static final int material_personalized_color_secondary_container = 2131101113;
    public static final int material_personalized_color_secondary_text = 2131101114;
    public static final int material_personalized_color_secondary_text_inverse = 2131101115;
    public static final int material_personalized_color_surface = 2131101116;
    public static final int material_personalized_color_surface_bright = 2131101117;
    public static final int material_personalized_color_surface_container = 2131101118;
    public static final int material_personalized_color_surface_container_high = 2131101119;
    public static final int material_personalized_color_surface_container_highest = 2131101120;
    public static final int material_personalized_color_surface_container_low = 2131101121;
    public static final int material_personalized_color_surface_container_lowest = 2131101122;
    public static final int material_personalized_color_surface_dim = 2131101123;
    public static final int material_personalized_color_surface_inverse = 2131101124;
    public static final int material_personalized_color_surface_variant = 2131101125;
    public static final int material_personalized_color_tertiary = 2131101126;
    public static final int material_personalized_color_tertiary_container = 2131101127;
    public static final int material_personalized_color_text_hint_foreground_inverse = 2131101128;
    public static final int material_personalized_color_text_primary_inverse = 2131101129;
    public static final int material_personalized_color_text_primary_inverse_disable_only = 2131101130;
    public static final int material_personalized_color_text_secondary_and_tertiary_inverse = 2131101131;
    public static final int material_personalized_color_text_secondary_and_tertiary_inverse_disabled = 2131101132;
    public static final int material_personalized_hint_foreground = 2131101133;
    public static final int material_personalized_hint_foreground_inverse = 2131101134;
    public static final int material_personalized_primary_inverse_text_disable_only = 2131101135;
    public static final int material_personalized_primary_text_disable_only = 2131101136;
    public static final int material_slider_active_tick_marks_color = 2131101137;
    public static final int material_slider_active_track_color = 2131101138;
    public static final int material_slider_halo_color = 2131101139;
    public static final int material_slider_inactive_tick_marks_color = 2131101140;
    public static final int material_slider_inactive_track_color = 2131101141;
    public static final int material_slider_thumb_color = 2131101142;
    public static final int material_timepicker_button_background = 2131101143;
    public static final int material_timepicker_button_stroke = 2131101144;
    public static final int material_timepicker_clock_text_color = 2131101145;
    public static final int material_timepicker_clockface = 2131101146;
    public static final int material_timepicker_modebutton_tint = 2131101147;
    /**
     * The mtrl_ names run from 2131101148 to 2131101202. They follow
     * material_timepicker_modebutton_tint (2131101147) because 't' sorts after 'a'.
     */
    public static final int mtrl_btn_bg_color_selector = 2131101148;
    public static final int mtrl_btn_ripple_color = 2131101149;
    public static final int mtrl_btn_stroke_color_selector = 2131101150;
    public static final int mtrl_btn_text_btn_bg_color_selector = 2131101151;
    public static final int mtrl_btn_text_btn_ripple_color = 2131101152;
    public static final int mtrl_btn_text_color_disabled = 2131101153;
    public static final int mtrl_btn_text_color_selector = 2131101154;
    public static final int mtrl_btn_transparent_bg_color = 2131101155;
    public static final int mtrl_calendar_item_stroke_color = 2131101156;
    public static final int mtrl_calendar_selected_range = 2131101157;
    public static final int mtrl_card_view_foreground = 2131101158;
    public static final int mtrl_card_view_ripple = 2131101159;
    public static final int mtrl_chip_background_color = 2131101160;
    public static final int mtrl_chip_close_icon_tint = 2131101161;
    public static final int mtrl_chip_surface_color = 2131101162;
    public static final int mtrl_chip_text_color = 2131101163;
    public static final int mtrl_choice_chip_background_color = 2131101164;
    public static final int mtrl_choice_chip_ripple_color = 2131101165;
    public static final int mtrl_choice_chip_text_color = 2131101166;
    public static final int mtrl_error = 2131101167;
    public static final int mtrl_fab_bg_color_selector = 2131101168;
    public static final int mtrl_fab_icon_text_color_selector = 2131101169;
    public static final int mtrl_fab_ripple_color = 2131101170;
    public static final int mtrl_filled_background_color = 2131101171;
    public static final int mtrl_filled_icon_tint = 2131101172;
    public static final int mtrl_filled_stroke_color = 2131101173;
    public static final int mtrl_indicator_text_color = 2131101174;
    public static final int mtrl_navigation_bar_colored_item_tint = 2131101175;
    public static final int mtrl_navigation_bar_colored_ripple_color = 2131101176;
    public static final int mtrl_navigation_bar_item_tint = 2131101177;
    public static final int mtrl_navigation_bar_ripple_color = 2131101178;
    public static final int mtrl_navigation_item_background_color = 2131101179;
    public static final int mtrl_navigation_item_icon_tint = 2131101180;
    public static final int mtrl_navigation_item_text_color = 2131101181;
    public static final int mtrl_on_primary_text_btn_text_color_selector = 2131101182;
    public static final int mtrl_on_surface_ripple_color = 2131101183;
    public static final int mtrl_outlined_icon_tint = 2131101184;
    public static final int mtrl_outlined_stroke_color = 2131101185;
    public static final int mtrl_popupmenu_overlay_color = 2131101186;
    public static final int mtrl_scrim_color = 2131101187;
    public static final int mtrl_switch_thumb_icon_tint = 2131101188;
    public static final int mtrl_switch_thumb_tint = 2131101189;
    public static final int mtrl_switch_track_decoration_tint = 2131101190;
    public static final int mtrl_switch_track_tint = 2131101191;
    public static final int mtrl_tabs_colored_ripple_color = 2131101192;
    public static final int mtrl_tabs_icon_color_selector = 2131101193;
    public static final int mtrl_tabs_icon_color_selector_colored = 2131101194;
    public static final int mtrl_tabs_legacy_text_color_selector = 2131101195;
    public static final int mtrl_tabs_ripple_color = 2131101196;
    public static final int mtrl_text_btn_text_color_selector = 2131101197;
    public static final int mtrl_textinput_default_box_stroke_color = 2131101198;
    public static final int mtrl_textinput_disabled_color = 2131101199;
    public static final int mtrl_textinput_filled_box_default_background_color = 2131101200;
    public static final int mtrl_textinput_focused_box_stroke_color = 2131101201;
    public static final int mtrl_textinput_hovered_box_stroke_color = 2131101202;
    /**
     * normal_color, normal_text and normal_text_color take 2131101203 to 2131101205. normal_text
     * sorts before normal_text_color as its prefix.
     */
    public static final int normal_color = 2131101203;
    public static final int normal_text = 2131101204;
    public static final int normal_text_color = 2131101205;
    public static final int notification_action_color_filter = 2131101206;
    public static final int notification_icon_bg_color = 2131101207;
    public static final int notification_material_background_media_default_color = 2131101208;
    public static final int press_color_for_darkbg = 2131101209;
    /**
     * The primary_ names come in _dark and _light pairs, 2131101210 to 2131101217, with _dark one
     * below _light each time.
     */
    public static final int primary_dark_material_dark = 2131101210;
    public static final int primary_dark_material_light = 2131101211;
    public static final int primary_material_dark = 2131101212;
    public static final int primary_material_light = 2131101213;
    public static final int primary_text_default_material_dark = 2131101214;
    public static final int primary_text_default_material_light = 2131101215;
    public static final int primary_text_disabled_material_dark = 2131101216;
    public static final int primary_text_disabled_material_light = 2131101217;
    public static final int red_text_color = 2131101218;
    public static final int ripple_material_dark = 2131101219;
    public static final int ripple_material_light = 2131101220;
    public static final int secondary_text_default_material_dark = 2131101221;
    public static final int secondary_text_default_material_light = 2131101222;
    public static final int secondary_text_disabled_material_dark = 2131101223;
    public static final int secondary_text_disabled_material_light = 2131101224;
    /**
     * This gets 2131101225. It sits between secondary_text_disabled_material_light (2131101224)
     * and stroke_filter_item_bg (2131101226).
     */
    public static final int star_color;
    public static final int stroke_filter_item_bg = 2131101226;
    /**
     * The six switch_thumb_ names (2131101227 to 2131101232) come in _dark and _light pairs.
     */
    public static final int switch_thumb_disabled_material_dark = 2131101227;
    public static final int switch_thumb_disabled_material_light = 2131101228;
    public static final int switch_thumb_material_dark = 2131101229;
    public static final int switch_thumb_material_light = 2131101230;
    public static final int switch_thumb_normal_material_dark = 2131101231;
    public static final int switch_thumb_normal_material_light = 2131101232;
    public static final int sys_text_color = 2131101233;
    public static final int text_color = 2131101234;
    public static final int tipsbar_text_color = 2131101235;
    public static final int toasterro = 2131101236;
    public static final int tooltip_background_dark = 2131101237;
    public static final int tooltip_background_light = 2131101238;
    /**
     * transparent and voice_end_text_color are held back as 2131101239 and 2131101240. They follow
     * tooltip_background_light (2131101238).
     */
    public static final int transparent;
    /**
     * This is the next-to-last blank final, at 2131101240. white (2131101241) after it is a
     * literal.
     */
    public static final int voice_end_text_color;
    /**
     * This lower-case white (2131101241) is a separate field from White (2131099863). Only White
     * is held back.
     */
    public static final int white = 2131101241;
    public static final int white_color = 2131101242;
    /**
     * This is the last blank final, at 2131101243, between the literals white_color (2131101242)
     * and white_text_color_pressed (2131101244).
     */
    public static final int white_text_color;
    /**
     * This is the highest id in the table. 2131101244 − 2131099648 = 1596, one less than the 1,597
     * fields, which is exactly what a gapless run starting at BG_0 requires.
     */
    public static final int white_text_color_pressed = 2131101244;

    static {
        // Assigns the 72 blank finals in declaration order. Each value is a plain literal and no
        // statement reads another field, so reordering the statements would change no result. Each
        // blank final must be assigned exactly once in this block, or the class does not compile.
        // The block runs once, at class initialization, which a read of one of these 72 fields can
        // trigger and a read of an inlined field cannot.
        BW_100_Alpha_0_0_5 = 2131099667;
        BW_100_Alpha_0_5 = 2131099673;
        BW_100_Alpha_0_6 = 2131099675;
        BW_100_Alpha_0_8 = 2131099678;
        BW_70 = 2131099682;
        BW_70_dark = 2131099683;
        // This fills the single hole in the FG_ run. Without this statement the run would skip
        // from 2131099746 to 2131099748.
        FG_1 = 2131099747;
        UN_BW_0_Alpha_0_0_5 = 2131099852;
        UN_BW_0_Alpha_0_2 = 2131099854;
        // This is the last assignment for an upper-case-initial name. Every statement after it
        // targets a lower-case-initial field.
        White = 2131099863;
        bottom_sheet_text_desc_color = 2131099919;
        // These four assignments are consecutive ids, 2131100017 to 2131100020, matching the four
        // adjacent blank-final declarations.
        ime_candidate_content_select_bg_color_dark = 2131100017;
        ime_candidate_content_select_bg_color_light = 2131100018;
        ime_candidate_syllable_select_bg_color_dark = 2131100019;
        ime_candidate_syllable_select_bg_color_light = 2131100020;
        ime_color_00_dark = 2131100027;
        ime_color_00_light = 2131100028;
        ime_color_04_dark = 2131100035;
        ime_color_04_light = 2131100036;
        // This is the only assignment in the ime_color_11_ pair, since ime_color_11_dark is
        // already a literal.
        ime_color_11_light = 2131100060;
        ime_key_back_icon_color = 2131100108;
        ime_skin_S11_img_type_selected_color = 2131100135;
        ime_skin_candidate_type_container_bg_color_fixed = 2131100190;
        ime_skin_clipboard_item_bg_color = 2131100193;
        // The light colour assignments run from here through ime_skin_color_19. Their values climb
        // from 2131100195 to 2131100230 with gaps wherever a literal sits between them.
        ime_skin_color_00 = 2131100195;
        ime_skin_color_02 = 2131100201;
        ime_skin_color_04 = 2131100203;
        ime_skin_color_07 = 2131100206;
        ime_skin_color_08 = 2131100207;
        ime_skin_color_09 = 2131100208;
        ime_skin_color_10 = 2131100209;
        // This assigns ime_skin_color_11 and is followed by three of its Alpha_ variants. The
        // skipped value 2131100211 belongs to the literal Alpha_0.
        ime_skin_color_11 = 2131100210;
        ime_skin_color_11_Alpha_5 = 2131100212;
        ime_skin_color_11_Alpha_50 = 2131100213;
        ime_skin_color_11_Alpha_60 = 2131100214;
        ime_skin_color_12 = 2131100219;
        ime_skin_color_14 = 2131100223;
        ime_skin_color_16 = 2131100227;
        ime_skin_color_17 = 2131100228;
        ime_skin_color_18 = 2131100229;
        ime_skin_color_19 = 2131100230;
        // This light button assignment, 2131100249, pairs with the dark one further down at
        // 2131100393, 144 higher.
        ime_skin_color_btn_white_press = 2131100249;
        ime_skin_dark_S11_img_type_selected_color = 2131100280;
        ime_skin_dark_candidate_type_container_bg_color_fixed = 2131100337;
        ime_skin_dark_clipboard_item_bg_color = 2131100340;
        // The dark colour assignments start here at 2131100342. Dark 02, 07 and 08 have no
        // statement because they are literals.
        ime_skin_dark_color_00 = 2131100342;
        ime_skin_dark_color_04 = 2131100350;
        ime_skin_dark_color_09 = 2131100355;
        ime_skin_dark_color_10 = 2131100356;
        ime_skin_dark_color_11 = 2131100357;
        ime_skin_dark_color_12 = 2131100363;
        ime_skin_dark_color_14 = 2131100367;
        ime_skin_dark_color_16 = 2131100371;
        ime_skin_dark_color_17 = 2131100372;
        ime_skin_dark_color_18 = 2131100373;
        ime_skin_dark_color_19 = 2131100374;
        ime_skin_dark_color_btn_white_press = 2131100393;
        // From here through ime_skin_dark_transparent, each dark assignment has a light twin later
        // in the block. Each twin is 84 higher: 2131100434 against 2131100518.
        ime_skin_dark_key_green_color = 2131100434;
        ime_skin_dark_keyboard_end_color = 2131100456;
        ime_skin_dark_setting_vibrate_right_icon_color = 2131100468;
        ime_skin_dark_t9_alternative_py_bg = 2131100475;
        ime_skin_dark_transparent = 2131100484;
        // The light key and keyboard assignments resume here. Their values are 84 above the dark
        // ones assigned just before.
        ime_skin_key_green_color = 2131100518;
        ime_skin_keyboard_end_color = 2131100540;
        ime_skin_setting_vibrate_right_icon_color = 2131100552;
        ime_skin_t9_alternative_py_bg = 2131100559;
        ime_skin_transparent = 2131100568;
        // This assigns the first blank final after the ime_ names.
        input_menu_divider = 2131100573;
        // The last four statements fill scattered single slots near the end of the table, the
        // highest being 2131101243.
        star_color = 2131101225;
        transparent = 2131101239;
        voice_end_text_color = 2131101240;
        // This is the final assignment. When it completes, all 72 blank finals hold their ids and
        // class initialization can finish.
        white_text_color = 2131101243;
    }

    /**
     * The constructor is private and empty, and no code in this class calls it. Every field is
     * therefore reached through the class name rather than through an instance.
     */
    private ColorResourceIds() {
    }
}
