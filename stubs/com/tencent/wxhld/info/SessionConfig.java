// Stand-in for the input engine's data type com.tencent.wxhld.info.SessionConfig (a closed native
// library): only the members this app uses.

package com.tencent.wxhld.info;

public class SessionConfig {
    public GroupSyncInfo group_sync_info = new GroupSyncInfo();
    public String app_name = "";
    public int app_scene;
    public int keyboard_type;
    public int return_key_type;
    public boolean enable_auto_most_likely;
    public boolean enable_hw_syllable_mark;
    public boolean enable_hw_rare_words;
    public boolean enable_pre_input;
    public boolean safe_mode;
    public boolean report_not_production_log;
    public boolean experimental_mode;
    public boolean enable_user_hot_area_record;
    public boolean enable_english_assisted_spelling_correction;
    public boolean enable_local_correction;
    public boolean enable_user_dict;
    public boolean enable_association;
    public int candidate_mode;
    public boolean enable_cell_dict;
    public String text_place_holder = "";
    public boolean is_wifi;
    public int simplified_to_traditional;
    public WordTag[] enable_tags;
    public CloudEngineConfig cloud_engine_config = new CloudEngineConfig();
    public EmojiConfig local_most_likely_config = new EmojiConfig();
    public ProcessInputConfig local_process_input_config = new ProcessInputConfig();
    public InputAugmenter input_augmenter = new InputAugmenter();

    public static class CloudEngineConfig {
        public boolean enable_cloud_most_likely;
        public boolean enable_cloud_search_by_input;
        public boolean enable_cloud_correction;
        public boolean enable_text_recommend;
        public boolean enable_copy_writing;
        public boolean enable_ask_ai;
        public boolean enable_text_poster;
        public boolean enable_game_teaming;
        public boolean enable_resource_display;
        public boolean enable_dynamic_emoji;
        public boolean enable_text_rewrite;
        public boolean enable_cloud_book_video;
        public EmojiConfig most_likely_config = new EmojiConfig();
        public ProcessInputConfig process_input_config = new ProcessInputConfig();
        public RecommendConfig recommend_config = new RecommendConfig();
        public TextRewriteConfig text_rewrite_config = new TextRewriteConfig();
        public ResourceDisplayConfig resource_display_config = new ResourceDisplayConfig();
    }

    public static class EmojiConfig {
        public boolean enable_kao_emoji;
        public boolean enable_wechat_emoji;
        public boolean enable_normal_emoji;
    }

    public static class ProcessInputConfig {
        public boolean enable_kao_emoji;
        public boolean enable_wechat_emoji;
        public boolean enable_normal_emoji;
        public boolean enable_ask_ai;
        public boolean enable_emoji_plus;
        public int search_min_interval;
        public int predict_next_n;
        public int return_cnt;
    }

    public static class RecommendConfig {
        public int user_game_info_flag;
        public boolean with_synthetic_expressions;
        public int emotion_retrieval_cnt_limit;
        public long wechat_ability;
        public int expansion_max_trigger_len;
        public int book_video_search_feature_flag;
        public boolean enable_asr_text_polish;
    }

    public static class TextRewriteConfig {
        public int text_rewrite_delay_ms;
        public int text_rewrite_min_trigger_len;
    }

    public static class ResourceDisplayConfig {
        public String[] available_resources = new String[0];
    }

    public static class InputAugmenter {
        public boolean enable_shift_key_correction;
        public boolean enable_exchange;
        public boolean enable_insert_at_middle;
        public boolean enable_skip;
        public int double_pin_solution;
        public boolean enable_z_zh;
        public boolean enable_c_ch;
        public boolean enable_s_sh;
        public boolean enable_gk;
        public boolean enable_hf;
        public boolean enable_nl;
        public boolean enable_rl;
        public boolean enable_ang;
        public boolean enable_eng;
        public boolean enable_ing;
        public boolean enable_an_ai;
        public boolean enable_eng_ong;
        public boolean enable_iang;
        public boolean enable_ong;
        public boolean enable_uang;
        public boolean enable_un_ong;
        public boolean enable_un_iong;
        public boolean enable_hui_fei;
        public boolean enable_huang_wang;
        public WubiConfig wubi_config = new WubiConfig();
    }

    public static class WubiConfig {
        public boolean enable_pinyin;
        public boolean emit_unique_candidate;
        public boolean emit_when_input_next_rune;
        public boolean wildcard_comment;
        public boolean enable_comment;
    }
}
