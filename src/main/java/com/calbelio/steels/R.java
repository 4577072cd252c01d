package com.calbelio.steels;

public final class R {
  private R() {}

  public static final class drawable {
    public static int ic_brandmark=0x7f040002;
    public static int ic_launcher_background=0x7f040009;

    private drawable() {}
  }

  public static final class font {
    public static int ibm_plex_sans_bold=0x7f050000;
    public static int ibm_plex_sans_medium=0x7f050001;
    public static int ibm_plex_sans_regular=0x7f050002;
    public static int ibm_plex_sans_semibold=0x7f050003;
    public static int montserrat=0x7f050004;

    private font() {}
  }

  public static final class mipmap {
    public static int ic_launcher=0x7f090000;
    public static int ic_launcher_foreground=0x7f090001;
    public static int ic_launcher_monochrome=0x7f090002;
    public static int ic_launcher_round=0x7f090003;

    private mipmap() {}
  }

  public static final class plurals {
    public static int filter_show_count=0x7f0a0000;
    public static int material_count=0x7f0a0001;

    private plurals() {}
  }

  public static final class string {
    public static int add_sheet_base_note=0x7f0b0000;
    public static int add_sheet_count=0x7f0b0001;
    public static int add_sheet_done=0x7f0b0002;
    public static int add_sheet_max_hint=0x7f0b0003;
    public static int add_sheet_search=0x7f0b0004;
    public static int add_sheet_title=0x7f0b0005;
    public static int alternatives_hint=0x7f0b0006;
    public static int app_name=0x7f0b000a;
    public static int back=0x7f0b000b;
    public static int catalog_subtitle=0x7f0b0013;
    public static int collapse=0x7f0b0016;
    public static int comparison_add=0x7f0b0017;
    public static int comparison_base=0x7f0b0018;
    public static int comparison_empty=0x7f0b0019;
    public static int comparison_max_hint=0x7f0b001a;
    public static int comparison_one_hint=0x7f0b001b;
    public static int comparison_remove=0x7f0b001c;
    public static int composition_balance=0x7f0b001d;
    public static int composition_not_specified=0x7f0b001e;
    public static int composition_trace=0x7f0b001f;
    public static int composition_unknown=0x7f0b0020;
    public static int description_absent=0x7f0b0023;
    public static int element_Al=0x7f0b0025;
    public static int element_As=0x7f0b0026;
    public static int element_B=0x7f0b0027;
    public static int element_Be=0x7f0b0028;
    public static int element_C=0x7f0b0029;
    public static int element_Ca=0x7f0b002a;
    public static int element_Ce=0x7f0b002b;
    public static int element_Co=0x7f0b002c;
    public static int element_Cr=0x7f0b002d;
    public static int element_Cu=0x7f0b002e;
    public static int element_Fe=0x7f0b002f;
    public static int element_H=0x7f0b0030;
    public static int element_La=0x7f0b0031;
    public static int element_Mg=0x7f0b0032;
    public static int element_Mn=0x7f0b0033;
    public static int element_Mo=0x7f0b0034;
    public static int element_N=0x7f0b0035;
    public static int element_Nb=0x7f0b0036;
    public static int element_Ni=0x7f0b0037;
    public static int element_O=0x7f0b0038;
    public static int element_P=0x7f0b0039;
    public static int element_Pb=0x7f0b003a;
    public static int element_Re=0x7f0b003b;
    public static int element_S=0x7f0b003c;
    public static int element_Se=0x7f0b003d;
    public static int element_Si=0x7f0b003e;
    public static int element_Sn=0x7f0b003f;
    public static int element_Ta=0x7f0b0040;
    public static int element_Ti=0x7f0b0041;
    public static int element_V=0x7f0b0042;
    public static int element_W=0x7f0b0043;
    public static int element_Y=0x7f0b0044;
    public static int element_Zr=0x7f0b0045;
    public static int empty_text=0x7f0b0046;
    public static int empty_title=0x7f0b0047;
    public static int error_title=0x7f0b0048;
    public static int fav_add=0x7f0b0049;
    public static int fav_added=0x7f0b004a;
    public static int fav_empty_text=0x7f0b004b;
    public static int fav_empty_title=0x7f0b004c;
    public static int fav_in=0x7f0b004d;
    public static int fav_remove=0x7f0b004e;
    public static int fav_removed=0x7f0b004f;
    public static int favorites=0x7f0b0050;
    public static int filter_composition=0x7f0b0051;
    public static int filter_composition_hint=0x7f0b0052;
    public static int filter_error_domain=0x7f0b0053;
    public static int filter_error_number=0x7f0b0054;
    public static int filter_error_reversed=0x7f0b0055;
    public static int filter_heat_treatment=0x7f0b0056;
    public static int filter_heat_treatment_only=0x7f0b0057;
    public static int filter_manufacturer=0x7f0b0058;
    public static int filter_manufacturer_search=0x7f0b0059;
    public static int filter_max_placeholder=0x7f0b005a;
    public static int filter_min_placeholder=0x7f0b005b;
    public static int filter_process=0x7f0b005c;
    public static int filter_reset=0x7f0b005d;
    public static int filters_button=0x7f0b005e;
    public static int filters_close=0x7f0b005f;
    public static int filters_title=0x7f0b0060;
    public static int ht_label_cooling=0x7f0b0061;
    public static int ht_label_target=0x7f0b0062;
    public static int ht_medium_air=0x7f0b0063;
    public static int ht_medium_furnace=0x7f0b0064;
    public static int ht_medium_gas=0x7f0b0065;
    public static int ht_medium_oil=0x7f0b0066;
    public static int ht_medium_salt_bath=0x7f0b0067;
    public static int ht_medium_water=0x7f0b0068;
    public static int ht_operation_aging=0x7f0b0069;
    public static int ht_operation_annealing=0x7f0b006a;
    public static int ht_operation_austenitizing=0x7f0b006b;
    public static int ht_operation_cooling=0x7f0b006c;
    public static int ht_operation_cryogenic=0x7f0b006d;
    public static int ht_operation_hardening=0x7f0b006e;
    public static int ht_operation_normalizing=0x7f0b006f;
    public static int ht_operation_other=0x7f0b0070;
    public static int ht_operation_preheating=0x7f0b0071;
    public static int ht_operation_quenching=0x7f0b0072;
    public static int ht_operation_solution_treatment=0x7f0b0073;
    public static int ht_operation_stress_relief=0x7f0b0074;
    public static int ht_operation_tempering=0x7f0b0075;
    public static int ht_route_sequence=0x7f0b0076;
    public static int ht_value_cool_to=0x7f0b0077;
    public static int ht_value_cycles=0x7f0b0078;
    public static int ht_value_hardness=0x7f0b0079;
    public static int ht_value_holding=0x7f0b007a;
    public static int ht_value_holding_per_cycle=0x7f0b007b;
    public static int ht_value_pressure=0x7f0b007c;
    public static int ht_value_rate=0x7f0b007d;
    public static int ht_value_room_temperature=0x7f0b007e;
    public static int ht_value_target=0x7f0b007f;
    public static int ht_value_temperature=0x7f0b0080;
    public static int label_hardness=0x7f0b0083;
    public static int label_manufacturer=0x7f0b0084;
    public static int label_messenger=0x7f0b0085;
    public static int label_phone=0x7f0b0086;
    public static int label_production=0x7f0b0087;
    public static int label_website=0x7f0b0088;
    public static int lang_en=0x7f0b0089;
    public static int lang_ru=0x7f0b008a;
    public static int lang_title=0x7f0b008b;
    public static int loading=0x7f0b008c;
    public static int maker_avatar=0x7f0b00cf;
    public static int maker_not_found=0x7f0b00d0;
    public static int makers_hint=0x7f0b00d1;
    public static int material_kind_alloy=0x7f0b00d2;
    public static int material_not_found=0x7f0b00d3;
    public static int photo_position=0x7f0b00d6;
    public static int photo_viewer_close=0x7f0b00d7;
    public static int process_CPM=0x7f0b00d8;
    public static int process_ESR=0x7f0b00d9;
    public static int process_MM=0x7f0b00da;
    public static int process_PM=0x7f0b00db;
    public static int process_SF=0x7f0b00dc;
    public static int process_VIM=0x7f0b00dd;
    public static int reset_all=0x7f0b00e0;
    public static int scale_aria=0x7f0b00e1;
    public static int scale_atomic=0x7f0b00e2;
    public static int scale_catalog=0x7f0b00e3;
    public static int scale_molar=0x7f0b00e4;
    public static int scale_percent=0x7f0b00e5;
    public static int search_clear=0x7f0b00e6;
    public static int search_placeholder=0x7f0b00e7;
    public static int section_about=0x7f0b00e8;
    public static int section_alternatives=0x7f0b00e9;
    public static int section_comparison=0x7f0b00ea;
    public static int section_composition=0x7f0b00eb;
    public static int section_heat_treatment=0x7f0b00ec;
    public static int section_maker_about=0x7f0b00ed;
    public static int section_maker_contacts=0x7f0b00ee;
    public static int section_maker_works=0x7f0b00ef;
    public static int section_makers=0x7f0b00f0;
    public static int section_similar=0x7f0b00f1;
    public static int section_variants=0x7f0b00f2;
    public static int select_material=0x7f0b00f3;
    public static int settings=0x7f0b00f5;
    public static int settings_footer=0x7f0b00f6;
    public static int show_all=0x7f0b00f7;
    public static int similar_hint=0x7f0b00f8;
    public static int tab_graph=0x7f0b0100;
    public static int tech_label=0x7f0b0101;
    public static int theme_auto=0x7f0b0103;
    public static int theme_dark=0x7f0b0104;
    public static int theme_light=0x7f0b0105;
    public static int theme_note=0x7f0b0106;
    public static int theme_title=0x7f0b0107;
    public static int trace_hint=0x7f0b010a;
    public static int unit_mmol=0x7f0b010b;
    public static int unit_mol=0x7f0b010c;
    public static int unit_wt=0x7f0b010d;
    public static int value_absent=0x7f0b010e;
    public static int value_hrc=0x7f0b010f;
    public static int value_hrc_max=0x7f0b0110;
    public static int value_hrc_min=0x7f0b0111;
    public static int value_hrc_range=0x7f0b0112;
    public static int value_max=0x7f0b0113;
    public static int value_min=0x7f0b0114;
    public static int value_range=0x7f0b0115;
    public static int variants_hint=0x7f0b0116;
    public static int view_mode=0x7f0b0117;
    public static int view_table=0x7f0b0118;

    private string() {}
  }

  public static final class style {
    public static int Theme_Steels=0x7f0c0009;

    private style() {}
  }

  public static final class xml {
    public static int backup_rules=0x7f0e0000;
    public static int data_extraction_rules=0x7f0e0001;

    private xml() {}
  }
}
