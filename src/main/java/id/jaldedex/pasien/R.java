package id.jaldedex.pasien;

public final class R {
    private R() {}

    public static final class array {
        public static final int com_google_android_gms_fonts_certs = 0x7f030000;
        public static final int com_google_android_gms_fonts_certs_dev = 0x7f030001;
        public static final int com_google_android_gms_fonts_certs_prod = 0x7f030002;
        public static final int initial_range_slider_values = 0x7f030003;
        public static final int preloaded_fonts = 0x7f030004;
        private array() {}
    }

    public static final class color {
        public static final int Button2 = 0x7f060000;
        public static final int Buttonx = 0x7f060001;
        public static final int colorAccent = 0x7f060030;
        public static final int colorPrimary = 0x7f060031;
        public static final int colorPrimaryDark = 0x7f060032;
        public static final int hitam = 0x7f06006e;
        private color() {}
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f070052;
        public static final int activity_vertical_margin = 0x7f070053;
        private dimen() {}
    }

    public static final class drawable {
        public static final int anatomy = 0x7f080056;
        public static final int bacground_notifikasi_detail_ = 0x7f080059;
        public static final int background_adapter_list_view = 0x7f08005a;
        public static final int background_adapter_list_view_arrow = 0x7f08005b;
        public static final int background_fragment_profil = 0x7f08005c;
        public static final int badge_background = 0x7f08005d;
        public static final int berita_icon = 0x7f08005e;
        public static final int camera_icon = 0x7f080067;
        public static final int custom_background1 = 0x7f08007b;
        public static final int custom_background2 = 0x7f08007c;
        public static final int custom_button1 = 0x7f08007d;
        public static final int custom_button2 = 0x7f08007e;
        public static final int custom_button3 = 0x7f08007f;
        public static final int custom_button4 = 0x7f080080;
        public static final int custom_button6 = 0x7f080081;
        public static final int custom_button7 = 0x7f080082;
        public static final int custom_button8 = 0x7f080083;
        public static final int custom_button9 = 0x7f080084;
        public static final int custom_progressbar_tunggu = 0x7f080085;
        public static final int edit_text_border = 0x7f08008c;
        public static final int eye_read_icon = 0x7f08008d;
        public static final int eye_scan = 0x7f08008e;
        public static final int ic_arrow_icon = 0x7f080091;
        public static final int ic_baseline_attach_money_24 = 0x7f080092;
        public static final int ic_baseline_contact_mail_24 = 0x7f080093;
        public static final int ic_baseline_credit_card_24 = 0x7f080094;
        public static final int ic_baseline_file_download_24 = 0x7f080095;
        public static final int ic_baseline_info_24 = 0x7f080096;
        public static final int ic_baseline_laptop_chromebook_24 = 0x7f080097;
        public static final int ic_baseline_mode_edit_24 = 0x7f080098;
        public static final int ic_baseline_verified_24 = 0x7f080099;
        public static final int ic_dashboard_black_24dp = 0x7f08009b;
        public static final int ic_edit = 0x7f08009c;
        public static final int ic_home_black_24dp = 0x7f08009d;
        public static final int ic_launcher_background = 0x7f08009f;
        public static final int ic_launcher_foreground = 0x7f0800a0;
        public static final int ic_logout = 0x7f0800a1;
        public static final int ic_notifications_black_24dp = 0x7f0800a6;
        public static final int ic_profil_24dp = 0x7f0800a7;
        public static final int ic_settings = 0x7f0800a8;
        public static final int icon_progress = 0x7f0800a9;
        public static final int logo = 0x7f0800aa;
        public static final int maps_pin_place_icon = 0x7f0800ab;
        public static final int megaphone_icon = 0x7f0800b6;
        public static final int notifikasi_default_icon = 0x7f0800cc;
        public static final int photos_icon = 0x7f0800ce;
        public static final int pins_marker_maps = 0x7f0800cf;
        public static final int profile_circle_background = 0x7f0800d4;
        public static final int progress_icon = 0x7f0800d5;
        public static final int rounded_button = 0x7f0800d6;
        public static final int tools_icon = 0x7f0800d9;
        public static final int trash_icon = 0x7f0800dc;
        private drawable() {}
    }

    public static final class font {
        public static final int aguafina_script = 0x7f090000;
        public static final int happy_monkey = 0x7f090001;
        private font() {}
    }

    public static final class id {
        public static final int BTNbaca = 0x7f0a0003;
        public static final int BTNhapus = 0x7f0a0004;
        public static final int CVatas = 0x7f0a0006;
        public static final int CVtengah = 0x7f0a0007;
        public static final int DesText = 0x7f0a0008;
        public static final int Download1Layout = 0x7f0a0009;
        public static final int Download2Layout = 0x7f0a000a;
        public static final int ETAtasNama = 0x7f0a000b;
        public static final int ETBank = 0x7f0a000c;
        public static final int ETDes = 0x7f0a000d;
        public static final int ETJudul = 0x7f0a000e;
        public static final int ETJumlah = 0x7f0a000f;
        public static final int ETLP = 0x7f0a0010;
        public static final int ETNoRek = 0x7f0a0011;
        public static final int ETPlat_nomer = 0x7f0a0012;
        public static final int ETTL = 0x7f0a0013;
        public static final int ET_Alamat = 0x7f0a0014;
        public static final int ET_email = 0x7f0a0015;
        public static final int ET_nama = 0x7f0a0016;
        public static final int ET_password = 0x7f0a0017;
        public static final int ET_password2 = 0x7f0a0018;
        public static final int ET_pekerjaan = 0x7f0a0019;
        public static final int ET_pesan = 0x7f0a001a;
        public static final int ET_tanggallahir = 0x7f0a001b;
        public static final int ET_username = 0x7f0a001c;
        public static final int ETemail = 0x7f0a001d;
        public static final int ETlink = 0x7f0a001e;
        public static final int ETpasswordbaru1 = 0x7f0a001f;
        public static final int ETpasswordbaru2 = 0x7f0a0020;
        public static final int ETpasswordlama = 0x7f0a0021;
        public static final int ETtempat_lahir = 0x7f0a0022;
        public static final int ETusername = 0x7f0a0023;
        public static final int EksportLayout = 0x7f0a0024;
        public static final int EtPerbulan = 0x7f0a0025;
        public static final int EtPerhari = 0x7f0a0026;
        public static final int EtPerjam = 0x7f0a0027;
        public static final int Etperminggu = 0x7f0a0028;
        public static final int FotoBukti = 0x7f0a002a;
        public static final int KecamatanListView = 0x7f0a002b;
        public static final int KelurahanListView = 0x7f0a002c;
        public static final int KotaListView = 0x7f0a002d;
        public static final int LinearLayout = 0x7f0a002e;
        public static final int OID = 0x7f0a0031;
        public static final int ProvinsiListView = 0x7f0a0032;
        public static final int RBJK = 0x7f0a0033;
        public static final int RVkategori_notifikasi = 0x7f0a0034;
        public static final int RVnotifikasi = 0x7f0a0035;
        public static final int Sberita = 0x7f0a003b;
        public static final int Spromo = 0x7f0a003c;
        public static final int TVAgama = 0x7f0a003f;
        public static final int TVBB = 0x7f0a0040;
        public static final int TVBukti = 0x7f0a0041;
        public static final int TVCD = 0x7f0a0042;
        public static final int TVEksport = 0x7f0a0043;
        public static final int TVEmail = 0x7f0a0044;
        public static final int TVJK = 0x7f0a0045;
        public static final int TVJenisKelamin = 0x7f0a0046;
        public static final int TVKK = 0x7f0a0047;
        public static final int TVLP = 0x7f0a0048;
        public static final int TVNAMA = 0x7f0a0049;
        public static final int TVNama = 0x7f0a004a;
        public static final int TVNotel = 0x7f0a004b;
        public static final int TVPekerjaan = 0x7f0a004c;
        public static final int TVRentang = 0x7f0a004d;
        public static final int TVRev = 0x7f0a004e;
        public static final int TVSaldo = 0x7f0a004f;
        public static final int TVStausP = 0x7f0a0050;
        public static final int TVTglLahir = 0x7f0a0051;
        public static final int TVUsia = 0x7f0a0052;
        public static final int TVVerifikasi = 0x7f0a0053;
        public static final int TV_ats = 0x7f0a0054;
        public static final int TV_isi = 0x7f0a0055;
        public static final int TValamat = 0x7f0a0056;
        public static final int TVcatatan = 0x7f0a0057;
        public static final int TVeditkontak = 0x7f0a0058;
        public static final int TVinformasi = 0x7f0a0059;
        public static final int TVinfoumum = 0x7f0a005a;
        public static final int TVisi = 0x7f0a005b;
        public static final int TVjudul = 0x7f0a005c;
        public static final int TVkategori = 0x7f0a005d;
        public static final int TVlabel = 0x7f0a005e;
        public static final int TVnorek = 0x7f0a005f;
        public static final int TVoxi = 0x7f0a0060;
        public static final int TVpengaturan = 0x7f0a0061;
        public static final int TVpengaturanalamat = 0x7f0a0062;
        public static final int TVstatus = 0x7f0a0063;
        public static final int TVsuhu = 0x7f0a0064;
        public static final int TVtanggal = 0x7f0a0065;
        public static final int TVtotal = 0x7f0a0066;
        public static final int TVtutor = 0x7f0a0067;
        public static final int TVusername = 0x7f0a0068;
        public static final int Tekanan_Darah = 0x7f0a0069;
        public static final int TextView1 = 0x7f0a006a;
        public static final int TextView2 = 0x7f0a006b;
        public static final int TutorialLayout = 0x7f0a006c;
        public static final int Tvdiagnosa = 0x7f0a006d;
        public static final int View1 = 0x7f0a006e;
        public static final int appBarLayout = 0x7f0a00ad;
        public static final int asdasd = 0x7f0a00af;
        public static final int badge_text = 0x7f0a00b5;
        public static final int btnPeta = 0x7f0a00bd;
        public static final int btnTambah = 0x7f0a00be;
        public static final int btnTarik = 0x7f0a00bf;
        public static final int btn_batal = 0x7f0a00c0;
        public static final int btn_daftar = 0x7f0a00c1;
        public static final int btn_edit = 0x7f0a00c2;
        public static final int btn_ekspor = 0x7f0a00c3;
        public static final int btn_ganti_password = 0x7f0a00c4;
        public static final int btn_ganti_username = 0x7f0a00c5;
        public static final int btn_hapus = 0x7f0a00c6;
        public static final int btn_kirim = 0x7f0a00c7;
        public static final int btn_konfirmasi = 0x7f0a00c8;
        public static final int btn_login = 0x7f0a00c9;
        public static final int btn_option1 = 0x7f0a00ca;
        public static final int btn_option2 = 0x7f0a00cb;
        public static final int btn_pilih_gambar = 0x7f0a00cc;
        public static final int btn_pilih_gambar1 = 0x7f0a00cd;
        public static final int btn_pilih_gambar2 = 0x7f0a00ce;
        public static final int btn_pilih_gambarkk = 0x7f0a00cf;
        public static final int btn_pilih_gambarktp = 0x7f0a00d0;
        public static final int btn_simpan = 0x7f0a00d1;
        public static final int btn_simpan1 = 0x7f0a00d2;
        public static final int btn_simpan2 = 0x7f0a00d3;
        public static final int btn_simpan_kontak = 0x7f0a00d4;
        public static final int btnsimpan = 0x7f0a00d5;
        public static final int buttonMap = 0x7f0a00d6;
        public static final int catatan_dok = 0x7f0a00d9;
        public static final int cbh1 = 0x7f0a00da;
        public static final int cbh2 = 0x7f0a00db;
        public static final int checkBox = 0x7f0a00e1;
        public static final int container = 0x7f0a00f1;
        public static final int download1 = 0x7f0a010e;
        public static final int download2 = 0x7f0a010f;
        public static final int editProfilLayout = 0x7f0a011a;
        public static final int etAsamUrat = 0x7f0a0121;
        public static final int etBeratBadan = 0x7f0a0122;
        public static final int etCatatan = 0x7f0a0123;
        public static final int etGSR = 0x7f0a0124;
        public static final int etGlukosaDarah = 0x7f0a0125;
        public static final int etKolestrolDarah = 0x7f0a0126;
        public static final int etNomerTelLayout = 0x7f0a0127;
        public static final int etOximeter = 0x7f0a0128;
        public static final int etParu = 0x7f0a0129;
        public static final int etPasswordLayout = 0x7f0a012a;
        public static final int etSuhu = 0x7f0a012b;
        public static final int etTekananDarah = 0x7f0a012c;
        public static final int etUrin = 0x7f0a012d;
        public static final int foto_kk = 0x7f0a013b;
        public static final int foto_ktp = 0x7f0a013c;
        public static final int foto_profil = 0x7f0a013d;
        public static final int foto_profile = 0x7f0a013e;
        public static final int fotoktp = 0x7f0a013f;
        public static final int fotolainlain = 0x7f0a0140;
        public static final int fotomata = 0x7f0a0141;
        public static final int fotostnk1 = 0x7f0a0142;
        public static final int fotostnk2 = 0x7f0a0143;
        public static final int fragment_container = 0x7f0a0144;
        public static final int icon = 0x7f0a0154;
        public static final int imageView = 0x7f0a015b;
        public static final int imageViewLogo = 0x7f0a015c;
        public static final int imgLocationPinUp = 0x7f0a015d;
        public static final int innerContainer = 0x7f0a015f;
        public static final int input_password = 0x7f0a0160;
        public static final int k1 = 0x7f0a0167;
        public static final int k2 = 0x7f0a0168;
        public static final int k3 = 0x7f0a0169;
        public static final int k4 = 0x7f0a016a;
        public static final int k5 = 0x7f0a016b;
        public static final int k6 = 0x7f0a016c;
        public static final int kontakLayout = 0x7f0a016d;
        public static final int linearLayout2 = 0x7f0a0178;
        public static final int linearLayoutMessageInput = 0x7f0a0179;
        public static final int linkdaftar = 0x7f0a017a;
        public static final int linkmasuk = 0x7f0a017b;
        public static final int list_news = 0x7f0a017e;
        public static final int logo = 0x7f0a017f;
        public static final int logoutLayout = 0x7f0a0180;
        public static final int mainContainer = 0x7f0a0181;
        public static final int map = 0x7f0a0182;
        public static final int mobile_navigation = 0x7f0a019a;
        public static final int nav_host_fragment = 0x7f0a01bb;
        public static final int nav_view = 0x7f0a01bc;
        public static final int navigation_dashboard = 0x7f0a01bd;
        public static final int navigation_home = 0x7f0a01bf;
        public static final int navigation_notifications = 0x7f0a01c0;
        public static final int navigation_profil = 0x7f0a01c1;
        public static final int pengaturanLayout = 0x7f0a01d7;
        public static final int previewImageView = 0x7f0a01e4;
        public static final int progressBar = 0x7f0a01e5;
        public static final int progressBar3 = 0x7f0a01e6;
        public static final int radioButton = 0x7f0a01ea;
        public static final int radioButton1 = 0x7f0a01eb;
        public static final int radioButton2 = 0x7f0a01ec;
        public static final int radioGroup = 0x7f0a01ed;
        public static final int rangeSlider = 0x7f0a01ee;
        public static final int saldoLayout = 0x7f0a01f8;
        public static final int searchView = 0x7f0a0204;
        public static final int seekBar = 0x7f0a020f;
        public static final int seekBarValue = 0x7f0a0210;
        public static final int simKKLayout = 0x7f0a0218;
        public static final int spinnerGD = 0x7f0a0223;
        public static final int spinnerJK = 0x7f0a0224;
        public static final int spinnerJK2 = 0x7f0a0225;
        public static final int spinnerSPK = 0x7f0a0226;
        public static final int spinnerfilter = 0x7f0a0227;
        public static final int swipe_refresh = 0x7f0a023b;
        public static final int tabLayout = 0x7f0a023c;
        public static final int textView1 = 0x7f0a0257;
        public static final int textView10 = 0x7f0a0258;
        public static final int textView11 = 0x7f0a0259;
        public static final int textView12 = 0x7f0a025a;
        public static final int textView13 = 0x7f0a025b;
        public static final int textView14 = 0x7f0a025c;
        public static final int textView15 = 0x7f0a025d;
        public static final int textView16 = 0x7f0a025e;
        public static final int textView17 = 0x7f0a025f;
        public static final int textView18 = 0x7f0a0260;
        public static final int textView19 = 0x7f0a0261;
        public static final int textView2 = 0x7f0a0262;
        public static final int textView20 = 0x7f0a0263;
        public static final int textView22 = 0x7f0a0264;
        public static final int textView24 = 0x7f0a0265;
        public static final int textView25 = 0x7f0a0266;
        public static final int textView26 = 0x7f0a0267;
        public static final int textView27 = 0x7f0a0268;
        public static final int textView28 = 0x7f0a0269;
        public static final int textView29 = 0x7f0a026a;
        public static final int textView3 = 0x7f0a026b;
        public static final int textView31 = 0x7f0a026c;
        public static final int textView32 = 0x7f0a026d;
        public static final int textView4 = 0x7f0a026e;
        public static final int textView5 = 0x7f0a026f;
        public static final int textView6 = 0x7f0a0270;
        public static final int textView7 = 0x7f0a0271;
        public static final int textView8 = 0x7f0a0272;
        public static final int textView9 = 0x7f0a0273;
        public static final int textViewAppName = 0x7f0a0274;
        public static final int tvTanggal = 0x7f0a028e;
        public static final int tx1 = 0x7f0a028f;
        public static final int txt_keluar = 0x7f0a0290;
        public static final int txt_password = 0x7f0a0291;
        public static final int txt_username = 0x7f0a0292;
        public static final int txtid = 0x7f0a0293;
        public static final int txtname = 0x7f0a0294;
        public static final int user_profile_name = 0x7f0a029a;
        public static final int verifikasiLayout = 0x7f0a029b;
        public static final int view = 0x7f0a029c;
        public static final int view2 = 0x7f0a029d;
        public static final int viewPager = 0x7f0a029e;
        public static final int webView = 0x7f0a02a6;
        private id() {}
    }

    public static final class layout {
        public static final int activity_daftar = 0x7f0d001c;
        public static final int activity_edit_kendaraan = 0x7f0d001d;
        public static final int activity_edit_kontak_username_password = 0x7f0d001e;
        public static final int activity_export_data = 0x7f0d001f;
        public static final int activity_informasi_umum = 0x7f0d0020;
        public static final int activity_input_manual = 0x7f0d0021;
        public static final int activity_inputlokasi = 0x7f0d0022;
        public static final int activity_ketegori_detail_notifikasi = 0x7f0d0023;
        public static final int activity_lihat_orderan = 0x7f0d0024;
        public static final int activity_lihat_penyewa = 0x7f0d0025;
        public static final int activity_lihat_tutorial = 0x7f0d0026;
        public static final int activity_main = 0x7f0d0027;
        public static final int activity_masuk = 0x7f0d0028;
        public static final int activity_notifikasi_detail = 0x7f0d0029;
        public static final int activity_pengaturan_app = 0x7f0d002a;
        public static final int activity_pengaturan_ktpkk = 0x7f0d002b;
        public static final int activity_pesan = 0x7f0d002c;
        public static final int activity_pilih_alamat = 0x7f0d002d;
        public static final int activity_pilih_kecamatan = 0x7f0d002e;
        public static final int activity_pilih_kelurahan = 0x7f0d002f;
        public static final int activity_pilih_kota = 0x7f0d0030;
        public static final int activity_pilih_povinsi = 0x7f0d0031;
        public static final int activity_profil_dokter = 0x7f0d0032;
        public static final int activity_review = 0x7f0d0033;
        public static final int activity_saldo = 0x7f0d0034;
        public static final int activity_splash_screen = 0x7f0d0035;
        public static final int activity_tambahkendaraan = 0x7f0d0036;
        public static final int activity_tutorial_home = 0x7f0d0037;
        public static final int activity_verifikasi = 0x7f0d0038;
        public static final int adapter_kendaraan_list_view = 0x7f0d0039;
        public static final int adapter_notifikasi_list_view = 0x7f0d003a;
        public static final int adapter_order_list_view = 0x7f0d003b;
        public static final int adapter_pesan_list_view = 0x7f0d003c;
        public static final int adapter_review_list_view = 0x7f0d003d;
        public static final int adapter_review_penyewa_list_view = 0x7f0d003e;
        public static final int adapter_saldo_list_view = 0x7f0d003f;
        public static final int adapter_tutorial_list_view = 0x7f0d0040;
        public static final int adapter_universal_lokasi = 0x7f0d0041;
        public static final int dialog_image_preview = 0x7f0d0052;
        public static final int fragment_dashboard = 0x7f0d0053;
        public static final int fragment_home = 0x7f0d0054;
        public static final int fragment_notifications = 0x7f0d0055;
        public static final int fragment_one = 0x7f0d0056;
        public static final int fragment_profil = 0x7f0d0057;
        public static final int fragment_saldo1 = 0x7f0d0058;
        public static final int fragment_saldo2 = 0x7f0d0059;
        public static final int fragment_two = 0x7f0d005a;
        public static final int hapus_universal_layout = 0x7f0d005b;
        public static final int informasi_umum_password_layout = 0x7f0d005c;
        public static final int kategori_notifikasi_adapter_view = 0x7f0d005d;
        public static final int lupa_password_layout = 0x7f0d005e;
        public static final int popup_menu_home = 0x7f0d0093;
        public static final int review_pelanggan_layout = 0x7f0d0094;
        private layout() {}
    }

    public static final class menu {
        public static final int bottom_nav_menu = 0x7f0e0000;
        private menu() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f0f0000;
        public static final int ic_launcher_round = 0x7f0f0001;
        private mipmap() {}
    }

    public static final class navigation {
        public static final int mobile_navigation = 0x7f100000;
        private navigation() {}
    }

    public static final class string {
        public static final int app_name = 0x7f13001c;
        public static final int default_web_client_id = 0x7f130037;
        public static final int gcm_defaultSenderId = 0x7f13003d;
        public static final int google_api_key = 0x7f13003e;
        public static final int google_app_id = 0x7f13003f;
        public static final int google_crash_reporting_api_key = 0x7f130040;
        public static final int google_maps_key = 0x7f130041;
        public static final int google_storage_bucket = 0x7f130042;
        public static final int project_id = 0x7f130081;
        public static final int title_dashboard = 0x7f130084;
        public static final int title_home = 0x7f130085;
        public static final int title_notifications = 0x7f130086;
        public static final int title_profil = 0x7f130087;
        private string() {}
    }

    public static final class style {
        public static final int AppTheme = 0x7f140008;
        public static final int AppTheme_NoActionBar = 0x7f140009;
        public static final int SpinnerDatePickerDialogTheme = 0x7f140126;
        public static final int SpinnerDatePickerStyle = 0x7f140127;
        private style() {}
    }

    public static final class xml {
        public static final int file_paths = 0x7f160000;
        public static final int network_security_config = 0x7f160001;
        private xml() {}
    }
}
