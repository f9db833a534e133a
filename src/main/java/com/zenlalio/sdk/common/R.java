package com.zenlalio.sdk.common;

public final class R {
    private R() {
    }

    public static final class anim{ 
        
            public static final int cp_sdk_dialog_in=0x7f01001a;
        
            public static final int cp_sdk_dialog_out=0x7f01001b;
        
            private anim() {
            }
    }

    public static final class color{ 
        
            public static final int cp_lib_selector_btn_text_color_black=0x7f050092;
        
            public static final int cp_lib_selector_btn_text_color_white=0x7f050093;
        
            public static final int cp_lib_selector_color_blue=0x7f050094;
        
            public static final int cp_lib_selector_game_login_title_text_color=0x7f050095;
        
            public static final int cp_library_account_black_text_color=0x7f050096;
        
            public static final int cp_library_account_policy_text_color=0x7f050097;
        
            public static final int cp_library_account_tips_content_text_color=0x7f050098;
        
            public static final int cp_library_account_tips_title_text_color=0x7f050099;
        
            public static final int cp_library_account_welcome_text_color=0x7f05009a;
        
            public static final int cp_library_black=0x7f05009b;
        
            public static final int cp_library_blue=0x7f05009c;
        
            public static final int cp_library_blue_not_enable=0x7f05009d;
        
            public static final int cp_library_blue_pressed=0x7f05009e;
        
            public static final int cp_library_btn_border_black=0x7f05009f;
        
            public static final int cp_library_btn_border_black_not_enable=0x7f0500a0;
        
            public static final int cp_library_btn_border_black_pressed=0x7f0500a1;
        
            public static final int cp_library_color_transparent=0x7f0500a2;
        
            public static final int cp_library_color_transparent_B3000000=0x7f0500a3;
        
            public static final int cp_library_game_bind_card_title=0x7f0500a4;
        
            public static final int cp_library_game_login_title_checked_text_color=0x7f0500a5;
        
            public static final int cp_library_game_login_title_unchecked_text_color=0x7f0500a6;
        
            public static final int cp_library_gray=0x7f0500a7;
        
            public static final int cp_library_line_bg=0x7f0500a8;
        
            public static final int cp_library_line_item_bg=0x7f0500a9;
        
            public static final int cp_library_loading_color_one=0x7f0500aa;
        
            public static final int cp_library_loading_color_three=0x7f0500ab;
        
            public static final int cp_library_loading_color_two=0x7f0500ac;
        
            public static final int cp_library_login_header_subtitle_text_color=0x7f0500ad;
        
            public static final int cp_library_login_header_title_text_color=0x7f0500ae;
        
            public static final int cp_library_opacity_black_80=0x7f0500af;
        
            public static final int cp_library_opacity_black_99=0x7f0500b0;
        
            public static final int cp_library_orange=0x7f0500b1;
        
            public static final int cp_library_prompt_cancel_color=0x7f0500b2;
        
            public static final int cp_library_prompt_msg_color=0x7f0500b3;
        
            public static final int cp_library_prompt_title_color=0x7f0500b4;
        
            public static final int cp_library_red=0x7f0500b5;
        
            public static final int cp_library_text_color_black=0x7f0500b6;
        
            public static final int cp_library_text_color_black_pressed=0x7f0500b7;
        
            public static final int cp_library_text_color_white=0x7f0500b8;
        
            public static final int cp_library_text_color_white_not_enable=0x7f0500b9;
        
            public static final int cp_library_text_color_white_pressed=0x7f0500ba;
        
            public static final int cp_library_tips_content_text_color=0x7f0500bb;
        
            public static final int cp_library_tips_title_text_color=0x7f0500bc;
        
            public static final int cp_library_toolbar_text_color=0x7f0500bd;
        
            public static final int cp_library_white=0x7f0500be;
        
            private color() {
            }
    }

    public static final class dimen{ 
        
            public static final int dp_0_1=0x7f060097;
        
            public static final int dp_0_5=0x7f060098;
        
            public static final int dp_0=0x7f060096;
        
            public static final int dp_1_5=0x7f060108;
        
            public static final int dp_1=0x7f060099;
        
            public static final int dp_2_5=0x7f060178;
        
            public static final int dp_2=0x7f060109;
        
            public static final int dp_3_5=0x7f0601c3;
        
            public static final int dp_3=0x7f060179;
        
            public static final int dp_4_5=0x7f0601d3;
        
            public static final int dp_4=0x7f0601c4;
        
            public static final int dp_5=0x7f0601d4;
        
            public static final int dp_6=0x7f0601e1;
        
            public static final int dp_7=0x7f0601ee;
        
            public static final int dp_8=0x7f0601fa;
        
            public static final int dp_9=0x7f060205;
        
            public static final int dp_10=0x7f06009a;
        
            public static final int dp_11=0x7f0600a5;
        
            public static final int dp_12=0x7f0600b0;
        
            public static final int dp_13=0x7f0600bb;
        
            public static final int dp_14=0x7f0600c6;
        
            public static final int dp_15=0x7f0600d1;
        
            public static final int dp_16=0x7f0600dc;
        
            public static final int dp_17=0x7f0600e7;
        
            public static final int dp_18=0x7f0600f2;
        
            public static final int dp_19=0x7f0600fd;
        
            public static final int dp_20=0x7f06010a;
        
            public static final int dp_21=0x7f060115;
        
            public static final int dp_22=0x7f060120;
        
            public static final int dp_23=0x7f06012b;
        
            public static final int dp_24=0x7f060136;
        
            public static final int dp_25=0x7f060141;
        
            public static final int dp_26=0x7f06014c;
        
            public static final int dp_27=0x7f060157;
        
            public static final int dp_28=0x7f060162;
        
            public static final int dp_29=0x7f06016d;
        
            public static final int dp_30=0x7f06017a;
        
            public static final int dp_31=0x7f060185;
        
            public static final int dp_32=0x7f060190;
        
            public static final int dp_33=0x7f06019b;
        
            public static final int dp_34=0x7f0601a6;
        
            public static final int dp_35=0x7f0601b1;
        
            public static final int dp_36=0x7f0601bc;
        
            public static final int dp_37=0x7f0601bf;
        
            public static final int dp_38=0x7f0601c1;
        
            public static final int dp_39=0x7f0601c2;
        
            public static final int dp_40=0x7f0601c5;
        
            public static final int dp_41=0x7f0601c7;
        
            public static final int dp_42=0x7f0601c9;
        
            public static final int dp_43=0x7f0601cb;
        
            public static final int dp_44=0x7f0601cc;
        
            public static final int dp_45=0x7f0601cd;
        
            public static final int dp_46=0x7f0601ce;
        
            public static final int dp_47=0x7f0601cf;
        
            public static final int dp_48=0x7f0601d1;
        
            public static final int dp_49=0x7f0601d2;
        
            public static final int dp_50=0x7f0601d5;
        
            public static final int dp_51=0x7f0601d7;
        
            public static final int dp_52=0x7f0601d8;
        
            public static final int dp_53=0x7f0601d9;
        
            public static final int dp_54=0x7f0601da;
        
            public static final int dp_55=0x7f0601dc;
        
            public static final int dp_56=0x7f0601dd;
        
            public static final int dp_57=0x7f0601de;
        
            public static final int dp_58=0x7f0601df;
        
            public static final int dp_59=0x7f0601e0;
        
            public static final int dp_60=0x7f0601e2;
        
            public static final int dp_61=0x7f0601e4;
        
            public static final int dp_62=0x7f0601e5;
        
            public static final int dp_63=0x7f0601e6;
        
            public static final int dp_64=0x7f0601e7;
        
            public static final int dp_65=0x7f0601e9;
        
            public static final int dp_66=0x7f0601ea;
        
            public static final int dp_67=0x7f0601eb;
        
            public static final int dp_68=0x7f0601ec;
        
            public static final int dp_69=0x7f0601ed;
        
            public static final int dp_70=0x7f0601ef;
        
            public static final int dp_71=0x7f0601f0;
        
            public static final int dp_72=0x7f0601f1;
        
            public static final int dp_73=0x7f0601f3;
        
            public static final int dp_74=0x7f0601f4;
        
            public static final int dp_75=0x7f0601f5;
        
            public static final int dp_76=0x7f0601f6;
        
            public static final int dp_77=0x7f0601f7;
        
            public static final int dp_78=0x7f0601f8;
        
            public static final int dp_79=0x7f0601f9;
        
            public static final int dp_80=0x7f0601fb;
        
            public static final int dp_81=0x7f0601fc;
        
            public static final int dp_82=0x7f0601fd;
        
            public static final int dp_83=0x7f0601fe;
        
            public static final int dp_84=0x7f0601ff;
        
            public static final int dp_85=0x7f060200;
        
            public static final int dp_86=0x7f060201;
        
            public static final int dp_87=0x7f060202;
        
            public static final int dp_88=0x7f060203;
        
            public static final int dp_89=0x7f060204;
        
            public static final int dp_90=0x7f060206;
        
            public static final int dp_91=0x7f060207;
        
            public static final int dp_92=0x7f060208;
        
            public static final int dp_93=0x7f060209;
        
            public static final int dp_94=0x7f06020a;
        
            public static final int dp_95=0x7f06020b;
        
            public static final int dp_96=0x7f06020c;
        
            public static final int dp_97=0x7f06020d;
        
            public static final int dp_98=0x7f06020e;
        
            public static final int dp_99=0x7f06020f;
        
            public static final int dp_100=0x7f06009b;
        
            public static final int dp_101=0x7f06009c;
        
            public static final int dp_102=0x7f06009d;
        
            public static final int dp_103=0x7f06009e;
        
            public static final int dp_104=0x7f06009f;
        
            public static final int dp_105=0x7f0600a0;
        
            public static final int dp_106=0x7f0600a1;
        
            public static final int dp_107=0x7f0600a2;
        
            public static final int dp_108=0x7f0600a3;
        
            public static final int dp_109=0x7f0600a4;
        
            public static final int dp_110=0x7f0600a6;
        
            public static final int dp_111=0x7f0600a7;
        
            public static final int dp_112=0x7f0600a8;
        
            public static final int dp_113=0x7f0600a9;
        
            public static final int dp_114=0x7f0600aa;
        
            public static final int dp_115=0x7f0600ab;
        
            public static final int dp_116=0x7f0600ac;
        
            public static final int dp_117=0x7f0600ad;
        
            public static final int dp_118=0x7f0600ae;
        
            public static final int dp_119=0x7f0600af;
        
            public static final int dp_120=0x7f0600b1;
        
            public static final int dp_121=0x7f0600b2;
        
            public static final int dp_122=0x7f0600b3;
        
            public static final int dp_123=0x7f0600b4;
        
            public static final int dp_124=0x7f0600b5;
        
            public static final int dp_125=0x7f0600b6;
        
            public static final int dp_126=0x7f0600b7;
        
            public static final int dp_127=0x7f0600b8;
        
            public static final int dp_128=0x7f0600b9;
        
            public static final int dp_129=0x7f0600ba;
        
            public static final int dp_130=0x7f0600bc;
        
            public static final int dp_131=0x7f0600bd;
        
            public static final int dp_132=0x7f0600be;
        
            public static final int dp_133=0x7f0600bf;
        
            public static final int dp_134=0x7f0600c0;
        
            public static final int dp_135=0x7f0600c1;
        
            public static final int dp_136=0x7f0600c2;
        
            public static final int dp_137=0x7f0600c3;
        
            public static final int dp_138=0x7f0600c4;
        
            public static final int dp_139=0x7f0600c5;
        
            public static final int dp_140=0x7f0600c7;
        
            public static final int dp_141=0x7f0600c8;
        
            public static final int dp_142=0x7f0600c9;
        
            public static final int dp_143=0x7f0600ca;
        
            public static final int dp_144=0x7f0600cb;
        
            public static final int dp_145=0x7f0600cc;
        
            public static final int dp_146=0x7f0600cd;
        
            public static final int dp_147=0x7f0600ce;
        
            public static final int dp_148=0x7f0600cf;
        
            public static final int dp_149=0x7f0600d0;
        
            public static final int dp_150=0x7f0600d2;
        
            public static final int dp_151=0x7f0600d3;
        
            public static final int dp_152=0x7f0600d4;
        
            public static final int dp_153=0x7f0600d5;
        
            public static final int dp_154=0x7f0600d6;
        
            public static final int dp_155=0x7f0600d7;
        
            public static final int dp_156=0x7f0600d8;
        
            public static final int dp_157=0x7f0600d9;
        
            public static final int dp_158=0x7f0600da;
        
            public static final int dp_159=0x7f0600db;
        
            public static final int dp_160=0x7f0600dd;
        
            public static final int dp_161=0x7f0600de;
        
            public static final int dp_162=0x7f0600df;
        
            public static final int dp_163=0x7f0600e0;
        
            public static final int dp_164=0x7f0600e1;
        
            public static final int dp_165=0x7f0600e2;
        
            public static final int dp_166=0x7f0600e3;
        
            public static final int dp_167=0x7f0600e4;
        
            public static final int dp_168=0x7f0600e5;
        
            public static final int dp_169=0x7f0600e6;
        
            public static final int dp_170=0x7f0600e8;
        
            public static final int dp_171=0x7f0600e9;
        
            public static final int dp_172=0x7f0600ea;
        
            public static final int dp_173=0x7f0600eb;
        
            public static final int dp_174=0x7f0600ec;
        
            public static final int dp_175=0x7f0600ed;
        
            public static final int dp_176=0x7f0600ee;
        
            public static final int dp_177=0x7f0600ef;
        
            public static final int dp_178=0x7f0600f0;
        
            public static final int dp_179=0x7f0600f1;
        
            public static final int dp_180=0x7f0600f3;
        
            public static final int dp_181=0x7f0600f4;
        
            public static final int dp_182=0x7f0600f5;
        
            public static final int dp_183=0x7f0600f6;
        
            public static final int dp_184=0x7f0600f7;
        
            public static final int dp_185=0x7f0600f8;
        
            public static final int dp_186=0x7f0600f9;
        
            public static final int dp_187=0x7f0600fa;
        
            public static final int dp_188=0x7f0600fb;
        
            public static final int dp_189=0x7f0600fc;
        
            public static final int dp_190=0x7f0600fe;
        
            public static final int dp_191=0x7f0600ff;
        
            public static final int dp_192=0x7f060100;
        
            public static final int dp_193=0x7f060101;
        
            public static final int dp_194=0x7f060102;
        
            public static final int dp_195=0x7f060103;
        
            public static final int dp_196=0x7f060104;
        
            public static final int dp_197=0x7f060105;
        
            public static final int dp_198=0x7f060106;
        
            public static final int dp_199=0x7f060107;
        
            public static final int dp_200=0x7f06010b;
        
            public static final int dp_201=0x7f06010c;
        
            public static final int dp_202=0x7f06010d;
        
            public static final int dp_203=0x7f06010e;
        
            public static final int dp_204=0x7f06010f;
        
            public static final int dp_205=0x7f060110;
        
            public static final int dp_206=0x7f060111;
        
            public static final int dp_207=0x7f060112;
        
            public static final int dp_208=0x7f060113;
        
            public static final int dp_209=0x7f060114;
        
            public static final int dp_210=0x7f060116;
        
            public static final int dp_211=0x7f060117;
        
            public static final int dp_212=0x7f060118;
        
            public static final int dp_213=0x7f060119;
        
            public static final int dp_214=0x7f06011a;
        
            public static final int dp_215=0x7f06011b;
        
            public static final int dp_216=0x7f06011c;
        
            public static final int dp_217=0x7f06011d;
        
            public static final int dp_218=0x7f06011e;
        
            public static final int dp_219=0x7f06011f;
        
            public static final int dp_220=0x7f060121;
        
            public static final int dp_221=0x7f060122;
        
            public static final int dp_222=0x7f060123;
        
            public static final int dp_223=0x7f060124;
        
            public static final int dp_224=0x7f060125;
        
            public static final int dp_225=0x7f060126;
        
            public static final int dp_226=0x7f060127;
        
            public static final int dp_227=0x7f060128;
        
            public static final int dp_228=0x7f060129;
        
            public static final int dp_229=0x7f06012a;
        
            public static final int dp_230=0x7f06012c;
        
            public static final int dp_231=0x7f06012d;
        
            public static final int dp_232=0x7f06012e;
        
            public static final int dp_233=0x7f06012f;
        
            public static final int dp_234=0x7f060130;
        
            public static final int dp_235=0x7f060131;
        
            public static final int dp_236=0x7f060132;
        
            public static final int dp_237=0x7f060133;
        
            public static final int dp_238=0x7f060134;
        
            public static final int dp_239=0x7f060135;
        
            public static final int dp_240=0x7f060137;
        
            public static final int dp_241=0x7f060138;
        
            public static final int dp_242=0x7f060139;
        
            public static final int dp_243=0x7f06013a;
        
            public static final int dp_244=0x7f06013b;
        
            public static final int dp_245=0x7f06013c;
        
            public static final int dp_246=0x7f06013d;
        
            public static final int dp_247=0x7f06013e;
        
            public static final int dp_248=0x7f06013f;
        
            public static final int dp_249=0x7f060140;
        
            public static final int dp_250=0x7f060142;
        
            public static final int dp_251=0x7f060143;
        
            public static final int dp_252=0x7f060144;
        
            public static final int dp_253=0x7f060145;
        
            public static final int dp_254=0x7f060146;
        
            public static final int dp_255=0x7f060147;
        
            public static final int dp_256=0x7f060148;
        
            public static final int dp_257=0x7f060149;
        
            public static final int dp_258=0x7f06014a;
        
            public static final int dp_259=0x7f06014b;
        
            public static final int dp_260=0x7f06014d;
        
            public static final int dp_261=0x7f06014e;
        
            public static final int dp_262=0x7f06014f;
        
            public static final int dp_263=0x7f060150;
        
            public static final int dp_264=0x7f060151;
        
            public static final int dp_265=0x7f060152;
        
            public static final int dp_266=0x7f060153;
        
            public static final int dp_267=0x7f060154;
        
            public static final int dp_268=0x7f060155;
        
            public static final int dp_269=0x7f060156;
        
            public static final int dp_270=0x7f060158;
        
            public static final int dp_271=0x7f060159;
        
            public static final int dp_272=0x7f06015a;
        
            public static final int dp_273=0x7f06015b;
        
            public static final int dp_274=0x7f06015c;
        
            public static final int dp_275=0x7f06015d;
        
            public static final int dp_276=0x7f06015e;
        
            public static final int dp_277=0x7f06015f;
        
            public static final int dp_278=0x7f060160;
        
            public static final int dp_279=0x7f060161;
        
            public static final int dp_280=0x7f060163;
        
            public static final int dp_281=0x7f060164;
        
            public static final int dp_282=0x7f060165;
        
            public static final int dp_283=0x7f060166;
        
            public static final int dp_284=0x7f060167;
        
            public static final int dp_285=0x7f060168;
        
            public static final int dp_286=0x7f060169;
        
            public static final int dp_287=0x7f06016a;
        
            public static final int dp_288=0x7f06016b;
        
            public static final int dp_289=0x7f06016c;
        
            public static final int dp_290=0x7f06016e;
        
            public static final int dp_291=0x7f06016f;
        
            public static final int dp_292=0x7f060170;
        
            public static final int dp_293=0x7f060171;
        
            public static final int dp_294=0x7f060172;
        
            public static final int dp_295=0x7f060173;
        
            public static final int dp_296=0x7f060174;
        
            public static final int dp_297=0x7f060175;
        
            public static final int dp_298=0x7f060176;
        
            public static final int dp_299=0x7f060177;
        
            public static final int dp_300=0x7f06017b;
        
            public static final int dp_301=0x7f06017c;
        
            public static final int dp_302=0x7f06017d;
        
            public static final int dp_303=0x7f06017e;
        
            public static final int dp_304=0x7f06017f;
        
            public static final int dp_305=0x7f060180;
        
            public static final int dp_306=0x7f060181;
        
            public static final int dp_307=0x7f060182;
        
            public static final int dp_308=0x7f060183;
        
            public static final int dp_309=0x7f060184;
        
            public static final int dp_310=0x7f060186;
        
            public static final int dp_311=0x7f060187;
        
            public static final int dp_312=0x7f060188;
        
            public static final int dp_313=0x7f060189;
        
            public static final int dp_314=0x7f06018a;
        
            public static final int dp_315=0x7f06018b;
        
            public static final int dp_316=0x7f06018c;
        
            public static final int dp_317=0x7f06018d;
        
            public static final int dp_318=0x7f06018e;
        
            public static final int dp_319=0x7f06018f;
        
            public static final int dp_320=0x7f060191;
        
            public static final int dp_321=0x7f060192;
        
            public static final int dp_322=0x7f060193;
        
            public static final int dp_323=0x7f060194;
        
            public static final int dp_324=0x7f060195;
        
            public static final int dp_325=0x7f060196;
        
            public static final int dp_326=0x7f060197;
        
            public static final int dp_327=0x7f060198;
        
            public static final int dp_328=0x7f060199;
        
            public static final int dp_329=0x7f06019a;
        
            public static final int dp_330=0x7f06019c;
        
            public static final int dp_331=0x7f06019d;
        
            public static final int dp_332=0x7f06019e;
        
            public static final int dp_333=0x7f06019f;
        
            public static final int dp_334=0x7f0601a0;
        
            public static final int dp_335=0x7f0601a1;
        
            public static final int dp_336=0x7f0601a2;
        
            public static final int dp_337=0x7f0601a3;
        
            public static final int dp_338=0x7f0601a4;
        
            public static final int dp_339=0x7f0601a5;
        
            public static final int dp_340=0x7f0601a7;
        
            public static final int dp_341=0x7f0601a8;
        
            public static final int dp_342=0x7f0601a9;
        
            public static final int dp_343=0x7f0601aa;
        
            public static final int dp_344=0x7f0601ab;
        
            public static final int dp_345=0x7f0601ac;
        
            public static final int dp_346=0x7f0601ad;
        
            public static final int dp_347=0x7f0601ae;
        
            public static final int dp_348=0x7f0601af;
        
            public static final int dp_349=0x7f0601b0;
        
            public static final int dp_350=0x7f0601b2;
        
            public static final int dp_351=0x7f0601b3;
        
            public static final int dp_352=0x7f0601b4;
        
            public static final int dp_353=0x7f0601b5;
        
            public static final int dp_354=0x7f0601b6;
        
            public static final int dp_355=0x7f0601b7;
        
            public static final int dp_356=0x7f0601b8;
        
            public static final int dp_357=0x7f0601b9;
        
            public static final int dp_358=0x7f0601ba;
        
            public static final int dp_359=0x7f0601bb;
        
            public static final int dp_360=0x7f0601bd;
        
            public static final int dp_365=0x7f0601be;
        
            public static final int dp_370=0x7f0601c0;
        
            public static final int dp_400=0x7f0601c6;
        
            public static final int dp_410=0x7f0601c8;
        
            public static final int dp_422=0x7f0601ca;
        
            public static final int dp_472=0x7f0601d0;
        
            public static final int dp_500=0x7f0601d6;
        
            public static final int dp_600=0x7f0601e3;
        
            public static final int dp_640=0x7f0601e8;
        
            public static final int dp_720=0x7f0601f2;
        
            public static final int dp_m_0_1=0x7f060210;
        
            public static final int dp_m_0_5=0x7f060211;
        
            public static final int dp_m_1_5=0x7f060281;
        
            public static final int dp_m_1=0x7f060212;
        
            public static final int dp_m_2_5=0x7f06028e;
        
            public static final int dp_m_2=0x7f060282;
        
            public static final int dp_m_3_5=0x7f06029a;
        
            public static final int dp_m_3=0x7f06028f;
        
            public static final int dp_m_4_5=0x7f0602a6;
        
            public static final int dp_m_4=0x7f06029b;
        
            public static final int dp_m_5=0x7f0602a7;
        
            public static final int dp_m_6=0x7f0602b2;
        
            public static final int dp_m_7=0x7f0602bd;
        
            public static final int dp_m_8=0x7f0602c8;
        
            public static final int dp_m_10=0x7f060213;
        
            public static final int dp_m_11=0x7f06021e;
        
            public static final int dp_m_12=0x7f060229;
        
            public static final int dp_m_13=0x7f060234;
        
            public static final int dp_m_14=0x7f06023f;
        
            public static final int dp_m_15=0x7f06024a;
        
            public static final int dp_m_16=0x7f060255;
        
            public static final int dp_m_17=0x7f060260;
        
            public static final int dp_m_18=0x7f06026b;
        
            public static final int dp_m_19=0x7f060276;
        
            public static final int dp_m_20=0x7f060283;
        
            public static final int dp_m_21=0x7f060285;
        
            public static final int dp_m_22=0x7f060286;
        
            public static final int dp_m_23=0x7f060287;
        
            public static final int dp_m_24=0x7f060288;
        
            public static final int dp_m_25=0x7f060289;
        
            public static final int dp_m_26=0x7f06028a;
        
            public static final int dp_m_27=0x7f06028b;
        
            public static final int dp_m_28=0x7f06028c;
        
            public static final int dp_m_29=0x7f06028d;
        
            public static final int dp_m_30=0x7f060290;
        
            public static final int dp_m_31=0x7f060291;
        
            public static final int dp_m_32=0x7f060292;
        
            public static final int dp_m_33=0x7f060293;
        
            public static final int dp_m_34=0x7f060294;
        
            public static final int dp_m_35=0x7f060295;
        
            public static final int dp_m_36=0x7f060296;
        
            public static final int dp_m_37=0x7f060297;
        
            public static final int dp_m_38=0x7f060298;
        
            public static final int dp_m_39=0x7f060299;
        
            public static final int dp_m_40=0x7f06029c;
        
            public static final int dp_m_41=0x7f06029d;
        
            public static final int dp_m_42=0x7f06029e;
        
            public static final int dp_m_43=0x7f06029f;
        
            public static final int dp_m_44=0x7f0602a0;
        
            public static final int dp_m_45=0x7f0602a1;
        
            public static final int dp_m_46=0x7f0602a2;
        
            public static final int dp_m_47=0x7f0602a3;
        
            public static final int dp_m_48=0x7f0602a4;
        
            public static final int dp_m_49=0x7f0602a5;
        
            public static final int dp_m_50=0x7f0602a8;
        
            public static final int dp_m_51=0x7f0602a9;
        
            public static final int dp_m_52=0x7f0602aa;
        
            public static final int dp_m_53=0x7f0602ab;
        
            public static final int dp_m_54=0x7f0602ac;
        
            public static final int dp_m_55=0x7f0602ad;
        
            public static final int dp_m_56=0x7f0602ae;
        
            public static final int dp_m_57=0x7f0602af;
        
            public static final int dp_m_58=0x7f0602b0;
        
            public static final int dp_m_59=0x7f0602b1;
        
            public static final int dp_m_60=0x7f0602b3;
        
            public static final int dp_m_61=0x7f0602b4;
        
            public static final int dp_m_62=0x7f0602b5;
        
            public static final int dp_m_63=0x7f0602b6;
        
            public static final int dp_m_64=0x7f0602b7;
        
            public static final int dp_m_65=0x7f0602b8;
        
            public static final int dp_m_66=0x7f0602b9;
        
            public static final int dp_m_67=0x7f0602ba;
        
            public static final int dp_m_68=0x7f0602bb;
        
            public static final int dp_m_69=0x7f0602bc;
        
            public static final int dp_m_70=0x7f0602be;
        
            public static final int dp_m_71=0x7f0602bf;
        
            public static final int dp_m_72=0x7f0602c0;
        
            public static final int dp_m_73=0x7f0602c1;
        
            public static final int dp_m_74=0x7f0602c2;
        
            public static final int dp_m_75=0x7f0602c3;
        
            public static final int dp_m_76=0x7f0602c4;
        
            public static final int dp_m_77=0x7f0602c5;
        
            public static final int dp_m_78=0x7f0602c6;
        
            public static final int dp_m_79=0x7f0602c7;
        
            public static final int dp_m_80=0x7f0602c9;
        
            public static final int dp_m_81=0x7f0602ca;
        
            public static final int dp_m_82=0x7f0602cb;
        
            public static final int dp_m_83=0x7f0602cc;
        
            public static final int dp_m_84=0x7f0602cd;
        
            public static final int dp_m_85=0x7f0602ce;
        
            public static final int dp_m_86=0x7f0602cf;
        
            public static final int dp_m_87=0x7f0602d0;
        
            public static final int dp_m_88=0x7f0602d1;
        
            public static final int dp_m_89=0x7f0602d2;
        
            public static final int dp_m_90=0x7f0602d3;
        
            public static final int dp_m_91=0x7f0602d4;
        
            public static final int dp_m_92=0x7f0602d5;
        
            public static final int dp_m_93=0x7f0602d6;
        
            public static final int dp_m_94=0x7f0602d7;
        
            public static final int dp_m_95=0x7f0602d8;
        
            public static final int dp_m_96=0x7f0602d9;
        
            public static final int dp_m_97=0x7f0602da;
        
            public static final int dp_m_98=0x7f0602db;
        
            public static final int dp_m_99=0x7f0602dc;
        
            public static final int dp_m_100=0x7f060214;
        
            public static final int dp_m_101=0x7f060215;
        
            public static final int dp_m_102=0x7f060216;
        
            public static final int dp_m_103=0x7f060217;
        
            public static final int dp_m_104=0x7f060218;
        
            public static final int dp_m_105=0x7f060219;
        
            public static final int dp_m_106=0x7f06021a;
        
            public static final int dp_m_107=0x7f06021b;
        
            public static final int dp_m_108=0x7f06021c;
        
            public static final int dp_m_109=0x7f06021d;
        
            public static final int dp_m_110=0x7f06021f;
        
            public static final int dp_m_111=0x7f060220;
        
            public static final int dp_m_112=0x7f060221;
        
            public static final int dp_m_113=0x7f060222;
        
            public static final int dp_m_114=0x7f060223;
        
            public static final int dp_m_115=0x7f060224;
        
            public static final int dp_m_116=0x7f060225;
        
            public static final int dp_m_117=0x7f060226;
        
            public static final int dp_m_118=0x7f060227;
        
            public static final int dp_m_119=0x7f060228;
        
            public static final int dp_m_120=0x7f06022a;
        
            public static final int dp_m_121=0x7f06022b;
        
            public static final int dp_m_122=0x7f06022c;
        
            public static final int dp_m_123=0x7f06022d;
        
            public static final int dp_m_124=0x7f06022e;
        
            public static final int dp_m_125=0x7f06022f;
        
            public static final int dp_m_126=0x7f060230;
        
            public static final int dp_m_127=0x7f060231;
        
            public static final int dp_m_128=0x7f060232;
        
            public static final int dp_m_129=0x7f060233;
        
            public static final int dp_m_130=0x7f060235;
        
            public static final int dp_m_131=0x7f060236;
        
            public static final int dp_m_132=0x7f060237;
        
            public static final int dp_m_133=0x7f060238;
        
            public static final int dp_m_134=0x7f060239;
        
            public static final int dp_m_135=0x7f06023a;
        
            public static final int dp_m_136=0x7f06023b;
        
            public static final int dp_m_137=0x7f06023c;
        
            public static final int dp_m_138=0x7f06023d;
        
            public static final int dp_m_139=0x7f06023e;
        
            public static final int dp_m_140=0x7f060240;
        
            public static final int dp_m_141=0x7f060241;
        
            public static final int dp_m_142=0x7f060242;
        
            public static final int dp_m_143=0x7f060243;
        
            public static final int dp_m_144=0x7f060244;
        
            public static final int dp_m_145=0x7f060245;
        
            public static final int dp_m_146=0x7f060246;
        
            public static final int dp_m_147=0x7f060247;
        
            public static final int dp_m_148=0x7f060248;
        
            public static final int dp_m_149=0x7f060249;
        
            public static final int dp_m_150=0x7f06024b;
        
            public static final int dp_m_151=0x7f06024c;
        
            public static final int dp_m_152=0x7f06024d;
        
            public static final int dp_m_153=0x7f06024e;
        
            public static final int dp_m_154=0x7f06024f;
        
            public static final int dp_m_155=0x7f060250;
        
            public static final int dp_m_156=0x7f060251;
        
            public static final int dp_m_157=0x7f060252;
        
            public static final int dp_m_158=0x7f060253;
        
            public static final int dp_m_159=0x7f060254;
        
            public static final int dp_m_160=0x7f060256;
        
            public static final int dp_m_161=0x7f060257;
        
            public static final int dp_m_162=0x7f060258;
        
            public static final int dp_m_163=0x7f060259;
        
            public static final int dp_m_164=0x7f06025a;
        
            public static final int dp_m_165=0x7f06025b;
        
            public static final int dp_m_166=0x7f06025c;
        
            public static final int dp_m_167=0x7f06025d;
        
            public static final int dp_m_168=0x7f06025e;
        
            public static final int dp_m_169=0x7f06025f;
        
            public static final int dp_m_170=0x7f060261;
        
            public static final int dp_m_171=0x7f060262;
        
            public static final int dp_m_172=0x7f060263;
        
            public static final int dp_m_173=0x7f060264;
        
            public static final int dp_m_174=0x7f060265;
        
            public static final int dp_m_175=0x7f060266;
        
            public static final int dp_m_176=0x7f060267;
        
            public static final int dp_m_177=0x7f060268;
        
            public static final int dp_m_178=0x7f060269;
        
            public static final int dp_m_179=0x7f06026a;
        
            public static final int dp_m_180=0x7f06026c;
        
            public static final int dp_m_181=0x7f06026d;
        
            public static final int dp_m_182=0x7f06026e;
        
            public static final int dp_m_183=0x7f06026f;
        
            public static final int dp_m_184=0x7f060270;
        
            public static final int dp_m_185=0x7f060271;
        
            public static final int dp_m_186=0x7f060272;
        
            public static final int dp_m_187=0x7f060273;
        
            public static final int dp_m_188=0x7f060274;
        
            public static final int dp_m_189=0x7f060275;
        
            public static final int dp_m_190=0x7f060277;
        
            public static final int dp_m_191=0x7f060278;
        
            public static final int dp_m_192=0x7f060279;
        
            public static final int dp_m_193=0x7f06027a;
        
            public static final int dp_m_194=0x7f06027b;
        
            public static final int dp_m_195=0x7f06027c;
        
            public static final int dp_m_196=0x7f06027d;
        
            public static final int dp_m_197=0x7f06027e;
        
            public static final int dp_m_198=0x7f06027f;
        
            public static final int dp_m_199=0x7f060280;
        
            public static final int dp_m_200=0x7f060284;
        
            public static final int sp_6=0x7f0603b7;
        
            public static final int sp_7=0x7f0603b8;
        
            public static final int sp_8=0x7f0603b9;
        
            public static final int sp_9=0x7f0603ba;
        
            public static final int sp_10=0x7f06039e;
        
            public static final int sp_11=0x7f06039f;
        
            public static final int sp_12=0x7f0603a0;
        
            public static final int sp_13=0x7f0603a1;
        
            public static final int sp_14=0x7f0603a2;
        
            public static final int sp_15=0x7f0603a3;
        
            public static final int sp_16=0x7f0603a4;
        
            public static final int sp_17=0x7f0603a5;
        
            public static final int sp_18=0x7f0603a6;
        
            public static final int sp_19=0x7f0603a7;
        
            public static final int sp_20=0x7f0603a8;
        
            public static final int sp_21=0x7f0603a9;
        
            public static final int sp_22=0x7f0603aa;
        
            public static final int sp_23=0x7f0603ab;
        
            public static final int sp_24=0x7f0603ac;
        
            public static final int sp_25=0x7f0603ad;
        
            public static final int sp_28=0x7f0603ae;
        
            public static final int sp_30=0x7f0603af;
        
            public static final int sp_32=0x7f0603b0;
        
            public static final int sp_34=0x7f0603b1;
        
            public static final int sp_36=0x7f0603b2;
        
            public static final int sp_38=0x7f0603b3;
        
            public static final int sp_40=0x7f0603b4;
        
            public static final int sp_42=0x7f0603b5;
        
            public static final int sp_48=0x7f0603b6;
        
            private dimen() {
            }
    }

    public static final class drawable{ 
        
            public static final int cp_lib_default_head_image=0x7f070154;
        
            public static final int cp_lib_game_shape_auth_code_trans_bg=0x7f070155;
        
            public static final int cp_lib_game_shape_login_trans_bg=0x7f070156;
        
            public static final int cp_lib_ic_all_loading=0x7f070157;
        
            public static final int cp_lib_ic_back_black=0x7f070158;
        
            public static final int cp_lib_ic_back_white=0x7f070159;
        
            public static final int cp_lib_ic_box_check=0x7f07015a;
        
            public static final int cp_lib_ic_box_uncheck=0x7f07015b;
        
            public static final int cp_lib_ic_close_black=0x7f07015c;
        
            public static final int cp_lib_ic_game_dialog_close=0x7f07015d;
        
            public static final int cp_lib_ic_game_login_switch_svg=0x7f07015e;
        
            public static final int cp_lib_ic_game_phone_number=0x7f07015f;
        
            public static final int cp_lib_ic_game_pwd=0x7f070160;
        
            public static final int cp_lib_ic_login_down=0x7f070161;
        
            public static final int cp_lib_ic_login_pwd_hide=0x7f070162;
        
            public static final int cp_lib_ic_login_pwd_show=0x7f070163;
        
            public static final int cp_lib_ic_login_tel_clear=0x7f070164;
        
            public static final int cp_lib_ic_tips_success=0x7f070165;
        
            public static final int cp_lib_ic_tips_warn=0x7f070166;
        
            public static final int cp_lib_pb_rotate_loading_bg=0x7f070167;
        
            public static final int cp_lib_pb_rotate_white_bg=0x7f070168;
        
            public static final int cp_lib_pb_rotate_white_blue_bg=0x7f070169;
        
            public static final int cp_lib_selector_button_blue=0x7f07016a;
        
            public static final int cp_lib_selector_button_white=0x7f07016b;
        
            public static final int cp_lib_selector_check_box=0x7f07016c;
        
            public static final int cp_lib_selector_pwd_show_hide=0x7f07016d;
        
            public static final int cp_lib_shape_bottom_dialog_bg=0x7f07016e;
        
            public static final int cp_lib_shape_button_blue=0x7f07016f;
        
            public static final int cp_lib_shape_button_blue_not_enable=0x7f070170;
        
            public static final int cp_lib_shape_button_blue_pressed=0x7f070171;
        
            public static final int cp_lib_shape_button_gray=0x7f070172;
        
            public static final int cp_lib_shape_button_orange=0x7f070173;
        
            public static final int cp_lib_shape_button_white=0x7f070174;
        
            public static final int cp_lib_shape_button_white_not_enable=0x7f070175;
        
            public static final int cp_lib_shape_button_white_pressed=0x7f070176;
        
            public static final int cp_lib_shape_input_blue=0x7f070177;
        
            public static final int cp_lib_shape_ios_title_bg=0x7f070178;
        
            public static final int cp_lib_shape_radius_dialog_bg_black=0x7f070179;
        
            public static final int cp_lib_shape_radius_dialog_bg_white=0x7f07017a;
        
            public static final int cp_lib_webview_progress=0x7f07017b;
        
            private drawable() {
            }
    }

    public static final class id{ 
        
            public static final int bt_author_login=0x7f0801b4;
        
            public static final int cv_user_avatar=0x7f080290;
        
            public static final int cb_user_agree=0x7f0801d8;
        
            public static final int fl_web_view_container=0x7f080350;
        
            public static final int webview=0x7f080d42;
        
            public static final int progress_bar=0x7f080887;
        
            public static final int ll_authorization_progress=0x7f0806f6;
        
            public static final int ll_privacy_agreement_container=0x7f08073c;
        
            public static final int tv_agreement_policy=0x7f080b01;
        
            public static final int tv_author_switch_account=0x7f080b10;
        
            public static final int tv_cancel=0x7f080b3a;
        
            public static final int tv_error_msg=0x7f080b8a;
        
            public static final int view_line=0x7f080d0c;
        
            public static final int tv_msg=0x7f080bdb;
        
            public static final int tv_title=0x7f080c71;
        
            public static final int tv_ok=0x7f080bf3;
        
            private id() {
            }
    }

    public static final class layout{ 
        
            public static final int cp_activity_account_web_view=0x7f0b0119;
        
            public static final int cp_authorization_dialog=0x7f0b011c;
        
            public static final int cp_base_agreement_policy_view=0x7f0b011d;
        
            public static final int cp_base_gray_line=0x7f0b011e;
        
            public static final int cp_base_gray_line_item=0x7f0b011f;
        
            public static final int cp_base_prompt_ios_dialog=0x7f0b0120;
        
            private layout() {
            }
    }

    public static final class string{ 
        
            public static final int cp_game_verify_exit_dialog_ok=0x7f0e0109;
        
            public static final int cp_game_bind_id_bind_success=0x7f0e00fc;
        
            public static final int cp_game_bind_id_user_bind_fail=0x7f0e00fe;
        
            public static final int cp_game_bind_id_data_error=0x7f0e00fd;
        
            public static final int cp_game_bind_cancel_bind_dialog_title=0x7f0e00f0;
        
            public static final int cp_game_bind_cancel_bind_dialog_msg=0x7f0e00ee;
        
            public static final int cp_game_bind_cancel_bind_dialog_cancel=0x7f0e00ed;
        
            public static final int cp_game_bind_cancel_bind_dialog_ok=0x7f0e00ef;
        
            public static final int cp_game_bind_card_title=0x7f0e00fa;
        
            public static final int cp_game_bind_card_name=0x7f0e00f5;
        
            public static final int cp_game_bind_card_card=0x7f0e00f1;
        
            public static final int cp_game_bind_card_input_card_hint=0x7f0e00f3;
        
            public static final int cp_game_bind_card_input_name_hint=0x7f0e00f4;
        
            public static final int cp_game_bind_card_hint=0x7f0e00f2;
        
            public static final int cp_game_bind_card_summit=0x7f0e00f9;
        
            public static final int cp_game_bind_card_notice_start=0x7f0e00f8;
        
            public static final int cp_game_bind_card_notice_policy=0x7f0e00f7;
        
            public static final int cp_game_bind_card_notice_end=0x7f0e00f6;
        
            public static final int cp_game_bind_card_webview_title=0x7f0e00fb;
        
            public static final int cp_game_authorization_switch=0x7f0e00ec;
        
            public static final int cp_game_account_info=0x7f0e00eb;
        
            public static final int cp_game_sms_pwd_pwd_login=0x7f0e0106;
        
            public static final int cp_game_sms_pwd_sms_login=0x7f0e0107;
        
            public static final int cp_game_verify_account_login=0x7f0e0108;
        
            public static final int cp_game_indulge_prompt_default_title=0x7f0e0105;
        
            public static final int cp_game_indulge_prompt_default_ceiling=0x7f0e0103;
        
            public static final int cp_game_indulge_prompt_default_msg=0x7f0e0104;
        
            public static final int cp_game_indulge_forced_out_default_msg=0x7f0e0100;
        
            public static final int cp_game_indulge_forced_out_ok=0x7f0e0101;
        
            public static final int cp_game_indulge_ban_login=0x7f0e00ff;
        
            public static final int cp_game_indulge_forced_out_online_run=0x7f0e0102;
        
            public static final int cp_library_dialog_ok=0x7f0e0122;
        
            public static final int cp_library_dialog_cancel=0x7f0e0121;
        
            public static final int cp_library_agreement=0x7f0e011a;
        
            public static final int cp_library_forget_confirm_btn=0x7f0e0123;
        
            public static final int cp_library_forget_confirm_pwd=0x7f0e0124;
        
            public static final int cp_library_forget_input_pwd_confirm_hint=0x7f0e0125;
        
            public static final int cp_library_forget_input_pwd_hint=0x7f0e0126;
        
            public static final int cp_library_forget_phone=0x7f0e0127;
        
            public static final int cp_library_forget_phone_hint=0x7f0e0128;
        
            public static final int cp_library_forget_title_set_pwd=0x7f0e012b;
        
            public static final int cp_library_forget_title_change_pwd=0x7f0e0129;
        
            public static final int cp_library_forget_title_fotget_pwd=0x7f0e012a;
        
            public static final int cp_library_forget_update_pwd=0x7f0e012c;
        
            public static final int cp_library_login_agree_and=0x7f0e012e;
        
            public static final int cp_library_login_agree=0x7f0e012d;
        
            public static final int cp_library_login_login_success=0x7f0e0134;
        
            public static final int cp_library_login_startup_param_error=0x7f0e0136;
        
            public static final int cp_library_login_coolid_passtoken_empty=0x7f0e0130;
        
            public static final int cp_library_login_md5_error=0x7f0e0135;
        
            public static final int cp_library_login_data_parse_abnormal=0x7f0e0131;
        
            public static final int cp_library_login_header_title=0x7f0e0133;
        
            public static final int cp_library_login_header_subtitle=0x7f0e0132;
        
            public static final int cp_library_login_cancel_login=0x7f0e012f;
        
            public static final int cp_library_msg_skip=0x7f0e013f;
        
            public static final int cp_library_msg_success=0x7f0e0140;
        
            public static final int cp_library_msg_process_code_error=0x7f0e013e;
        
            public static final int cp_library_msg_app_auth_code_error=0x7f0e0138;
        
            public static final int cp_library_msg_call_api_too_often=0x7f0e0139;
        
            public static final int cp_library_msg_check_auth_permission_denied=0x7f0e013a;
        
            public static final int cp_library_msg_user_cancel=0x7f0e0141;
        
            public static final int cp_library_msg_param_error=0x7f0e013d;
        
            public static final int cp_library_msg_last_step=0x7f0e013c;
        
            public static final int cp_library_msg_forbidden_login_error=0x7f0e013b;
        
            public static final int cp_library_network_connect_timeout_retry=0x7f0e0143;
        
            public static final int cp_library_network_connect_failed_retry=0x7f0e0142;
        
            public static final int cp_library_network_response_body_empty=0x7f0e0146;
        
            public static final int cp_library_network_response_fail=0x7f0e0147;
        
            public static final int cp_library_network_unavailable_check_network=0x7f0e014a;
        
            public static final int cp_library_network_server_error_info_abnormal=0x7f0e0149;
        
            public static final int cp_library_network_server_data_abnormal=0x7f0e0148;
        
            public static final int cp_library_phone_number_not_null=0x7f0e014e;
        
            public static final int cp_library_phone_number_error=0x7f0e014d;
        
            public static final int cp_library_sms_code_number_not_null=0x7f0e015d;
        
            public static final int cp_library_sms_code_number_error=0x7f0e015c;
        
            public static final int cp_library_phone_pwd=0x7f0e014f;
        
            public static final int cp_library_phone_input_pwd=0x7f0e014b;
        
            public static final int cp_library_pwd_not_null=0x7f0e0152;
        
            public static final int cp_library_pwd_error=0x7f0e0151;
        
            public static final int cp_library_phone_login_page_forgot_pwd=0x7f0e014c;
        
            public static final int cp_library_real_name_not_null=0x7f0e0157;
        
            public static final int cp_library_real_name_input_correct_name=0x7f0e0155;
        
            public static final int cp_library_real_name_not_less_then_2=0x7f0e0156;
        
            public static final int cp_library_real_id_num_not_null=0x7f0e0154;
        
            public static final int cp_library_real_id_num_error=0x7f0e0153;
        
            public static final int cp_library_security_real_name_auth_name=0x7f0e015a;
        
            public static final int cp_library_security_real_name_auth_id_num=0x7f0e0158;
        
            public static final int cp_library_security_real_name_auth_name_input_hint=0x7f0e015b;
        
            public static final int cp_library_security_real_name_auth_id_num_input_hint=0x7f0e0159;
        
            public static final int cp_library_tips_dialog_know=0x7f0e0161;
        
            public static final int cp_library_tips_dialog_title=0x7f0e0162;
        
            public static final int cp_library_tips_set_pwd_fail=0x7f0e0163;
        
            public static final int cp_library_tips_content_launch_login=0x7f0e015e;
        
            public static final int cp_library_tips_content_launch_settings=0x7f0e015f;
        
            public static final int cp_library_tips_content_return_back=0x7f0e0160;
        
            public static final int cp_library_tips_title_set_pwd_success=0x7f0e0166;
        
            public static final int cp_library_tips_title_real_name_auth_success=0x7f0e0165;
        
            public static final int cp_library_tips_title_delete_account_success=0x7f0e0164;
        
            public static final int cp_library_policy=0x7f0e0150;
        
            public static final int cp_library_member_policy=0x7f0e0137;
        
            public static final int cp_library_auth_agree=0x7f0e011c;
        
            public static final int cp_library_authorization_login_text=0x7f0e011d;
        
            public static final int cp_library_authorization_switch_user=0x7f0e011f;
        
            public static final int cp_library_authorization_run=0x7f0e011e;
        
            public static final int cp_library_agreement_policy_not_check=0x7f0e011b;
        
            public static final int cp_library_base_loading=0x7f0e0120;
        
            public static final int cp_library_update_diff=0x7f0e0167;
        
            public static final int cp_library_account_page_qq_text=0x7f0e0113;
        
            public static final int cp_library_account_page_code_login=0x7f0e010c;
        
            public static final int cp_library_account_page_top_default_text=0x7f0e0115;
        
            public static final int cp_library_account_page_input_phone_hint=0x7f0e010e;
        
            public static final int cp_library_account_page_phone_num=0x7f0e0110;
        
            public static final int cp_library_account_page_wx_text=0x7f0e0116;
        
            public static final int cp_library_account_page_get_sms_code=0x7f0e010d;
        
            public static final int cp_library_account_page_input_sms_hint=0x7f0e010f;
        
            public static final int cp_library_account_page_pwd_login=0x7f0e0112;
        
            public static final int cp_library_account_page_sms_code=0x7f0e0114;
        
            public static final int cp_library_account_page_privacy=0x7f0e0111;
        
            public static final int cp_library_account_login_loading=0x7f0e010b;
        
            public static final int cp_library_account_loading=0x7f0e010a;
        
            public static final int cp_library_account_sms_countdown_code=0x7f0e0117;
        
            public static final int cp_library_account_status_unregistered=0x7f0e0119;
        
            public static final int cp_library_account_status_registered_no_pwd=0x7f0e0118;
        
            private string() {
            }
    }

    public static final class style{ 
        
            public static final int CPSdkDialogError=0x7f0f00cc;
        
            public static final int CPSdkDialogCommon=0x7f0f00cb;
        
            public static final int CPSdkDialogNoAnimation=0x7f0f00cd;
        
            public static final int CPSdkDialogAnimation=0x7f0f00c9;
        
            public static final int CPSdkDialogAnimationNone=0x7f0f00ca;
        
            public static final int CPSdkProgressbarHorizontal=0x7f0f00ce;
        
            public static final int CPSdkTextAppearanceTitle=0x7f0f00d0;
        
            public static final int CPSdkTextAppearanceTabTitle=0x7f0f00cf;
        
            public static final int CPSdkTheme_Web=0x7f0f00d1;
        
            public static final int CPSdkActionBarLight=0x7f0f00c8;
        
            private style() {
            }
    }

}
