package id.callaro.app.skynetwork;

public final class R {

    private R() {
    }

    public static final class color {
        public static final int black = 2131034145;
        public static final int ic_launcher_background = 2131034207;
        public static final int primaryColor = 2131034676;
        public static final int white = 2131034703;

        private color() {
        }

    }

    public static final class drawable {
        public static final int background = 2131165272;
        public static final int home = 2131165286;
        public static final int ic_action_add = 2131165287;
        public static final int ic_action_add_dark = 2131165288;
        public static final int ic_action_detail = 2131165289;
        public static final int ic_action_detail_dark = 2131165290;
        public static final int ic_action_less = 2131165291;
        public static final int ic_action_less_dark = 2131165292;
        public static final int ic_action_login = 2131165293;
        public static final int ic_action_remove = 2131165294;
        public static final int ic_action_remove_dark = 2131165295;
        public static final int ic_action_search = 2131165296;
        public static final int ic_launcher_foreground = 2131165299;
        public static final int icon_add = 2131165307;
        public static final int icon_detail = 2131165308;
        public static final int icon_less = 2131165309;
        public static final int icon_remove = 2131165310;

        private drawable() {
        }

    }

    public static final class id {
        public static final int actionClear = 2131230768;
        public static final int actionRefresh = 2131230771;
        public static final int actionSearch = 2131230772;
        public static final int btnAdd = 2131230821;
        public static final int btnDetail = 2131230822;
        public static final int btnRemove = 2131230823;
        public static final int button = 2131230824;
        public static final int cardJenjangKarir = 2131230829;
        public static final int cardLoginMitra = 2131230830;
        public static final int cardLoginStockist = 2131230831;
        public static final int cardView = 2131230832;
        public static final int cardWil1 = 2131230833;
        public static final int cardWil2 = 2131230834;
        public static final int cardWil3 = 2131230835;
        public static final int cardWil4 = 2131230836;
        public static final int cardWilJawa = 2131230837;
        public static final int count = 2131230870;
        public static final int errorText = 2131230915;
        public static final int grid1 = 2131230936;
        public static final int grid2 = 2131230937;
        public static final int hargaHD = 2131230942;
        public static final int hargaHK = 2131230943;
        public static final int hargaTotalHD = 2131230944;
        public static final int hargaTotalHK = 2131230945;
        public static final int hargaTotalProfit = 2131230946;
        public static final int hd = 2131230947;
        public static final int header = 2131230948;
        public static final int hk = 2131230951;
        public static final int iconLogin1 = 2131230957;
        public static final int iconLogin2 = 2131230958;
        public static final int iconLogin3 = 2131230959;
        public static final int imageView = 2131230965;
        public static final int inputPassword = 2131230969;
        public static final int isi = 2131230972;
        public static final int jumlahHD = 2131230979;
        public static final int jumlahHK = 2131230980;
        public static final int kode = 2131230983;
        public static final int labelAllPV = 2131230984;
        public static final int labelHD = 2131230985;
        public static final int labelHK = 2131230986;
        public static final int labelIsi = 2131230987;
        public static final int labelKode = 2131230988;
        public static final int labelPV = 2131230989;
        public static final int labelProfit = 2131230990;
        public static final int labelRpHD = 2131230991;
        public static final int labelRpHK = 2131230992;
        public static final int labelRpProfit = 2131230993;
        public static final int labelT2PV = 2131230994;
        public static final int labelT2Profit = 2131230995;
        public static final int labelT2TotalHD = 2131230996;
        public static final int labelT2TotalHK = 2131230997;
        public static final int labelTotalHD = 2131230998;
        public static final int labelTotalHK = 2131230999;
        public static final int layoutDetail = 2131231002;
        public static final int layoutTotal = 2131231003;
        public static final int linearLayout = 2131231010;
        public static final int nama_produk = 2131231069;
        public static final int parentLayout = 2131231097;
        public static final int price_list = 2131231109;
        public static final int profit = 2131231110;
        public static final int pv = 2131231113;
        public static final int scrollView = 2131231132;
        public static final int separator = 2131231147;
        public static final int separator2 = 2131231148;
        public static final int textArticleLastUpdate = 2131231207;
        public static final int textDataLastUpdate = 2131231208;
        public static final int textImageLoading = 2131231210;
        public static final int textLoading = 2131231211;
        public static final int textLogin1 = 2131231212;
        public static final int textLogin2 = 2131231213;
        public static final int textLogin3 = 2131231214;
        public static final int textView = 2131231219;
        public static final int toolbar = 2131231234;
        public static final int totalAllPV = 2131231237;
        public static final int totalHD = 2131231238;
        public static final int totalHK = 2131231239;
        public static final int totalPV = 2131231240;
        public static final int totalProfit = 2131231241;
        public static final int webView = 2131231264;

        private id() {
        }

    }

    public static final class layout {
        public static final int activity_article = 2131427356;
        public static final int activity_calculator = 2131427357;
        public static final int activity_main = 2131427358;
        public static final int activity_pricelist = 2131427359;
        public static final int activity_welcome = 2131427360;
        public static final int card_view_item = 2131427361;
        public static final int card_view_price = 2131427362;

        private layout() {
        }

    }

    public static final class menu {
        public static final int menu_calculator = 2131492866;
        public static final int menu_pricelist = 2131492867;
        public static final int menu_welcome = 2131492868;

        private menu() {
        }

    }

    public static final class mipmap {
        public static final int ic_launcher = 2131558400;
        public static final int ic_launcher_foreground = 2131558401;
        public static final int ic_launcher_round = 2131558402;

        private mipmap() {
        }

    }

    public static final class string {
        public static final int app_name = 2131689500;

        private string() {
        }

    }

    public static final class style {
        public static final int MyActionBar = 2131755304;
        public static final int Theme_myTheme = 2131755582;
        public static final int Theme_myThemeNoActionBar = 2131755583;
        public static final int articleTheme = 2131756029;
        public static final int noAnimTheme = 2131756030;

        private style() {
        }

    }

}
