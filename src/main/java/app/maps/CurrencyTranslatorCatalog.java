package app.maps;

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CurrencyModel;
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.TranslatorModel;

import java.util.ArrayList;

/**
 * Holds only static members. Declaring it abstract stops direct instantiation with new, though a
 * subclass could still be created.
 */
public abstract class CurrencyTranslatorCatalog {
    /**
     * A raw ArrayList: element types are not checked at compile time. Readers cast entries to
     * TranslatorModel, and anything added through this public field is accepted.
     */
    public static final ArrayList translators = new ArrayList();
    /**
     * Also a raw, public, mutable list. It decides which branch getBasicTranslators takes, but
     * nothing in this class adds to it.
     */
    public static final ArrayList basicTranslators = new ArrayList();

    /**
     * Builds a new list on every call and keeps no cached copy. Each caller gets its own mutable
     * list and its own set of CurrencyModel objects, and every call allocates all entries again.
     */
    public static ArrayList createCurrencies() {
        // Only the code, name and flag drawable are given; the other fields keep their defaults.
        ArrayList arrayList = new ArrayList();
        arrayList.add(new CurrencyModel("AED", "UAE Dirham", 2131231238));
        arrayList.add(new CurrencyModel("AFN", "Afghan Afghani", 2131230992));
        arrayList.add(new CurrencyModel("ALL", "Albanian Lek", 2131230994));
        arrayList.add(new CurrencyModel("AMD", "Armenian Dram", 2131230999));
        arrayList.add(new CurrencyModel("ANG", "Netherlands Antillean Guilder", 2131231157));
        arrayList.add(new CurrencyModel("AOA", "Angolan Kwanza", 2131230997));
        arrayList.add(new CurrencyModel("ARS", "Argentine Peso", 2131231255));
        arrayList.add(new CurrencyModel("AUD", "Australian Dollar", 2131231002));
        arrayList.add(new CurrencyModel("AWG", "Aruban Florin", 2131231000));
        arrayList.add(new CurrencyModel("AZN", "Azerbaijani Manat", 2131231004));
        // The display name is not a plain currency name. Code that parses or sorts names should
        // treat it as an opaque string.
        arrayList.add(new CurrencyModel("BAM", "Bosnia-Herzegovina (CM)", 2131231020));
        arrayList.add(new CurrencyModel("BBD", "Barbadian Dollar", 2131231009));
        arrayList.add(new CurrencyModel("BDT", "Bangladeshi Taka", 2131231008));
        arrayList.add(new CurrencyModel("BGN", "Bulgarian Lev", 2131231024));
        arrayList.add(new CurrencyModel("BHD", "Bahraini Dinar", 2131231006));
        arrayList.add(new CurrencyModel("BIF", "Burundian Franc", 2131231025));
        arrayList.add(new CurrencyModel("BMD", "Bermudan Dollar", 2131231014));
        arrayList.add(new CurrencyModel("BND", "Brunei Dollar", 2131231023));
        arrayList.add(new CurrencyModel("BOB", "Bolivian Boliviano", 2131231019));
        arrayList.add(new CurrencyModel("BRL", "Brazilian Real", 2131231022));
        arrayList.add(new CurrencyModel("BSD", "Bahamian Dollar", 2131231005));
        arrayList.add(new CurrencyModel("BTC", "Bitcoin", 2131231017));
        arrayList.add(new CurrencyModel("BTN", "Bhutanese Ngultrum", 2131231016));
        arrayList.add(new CurrencyModel("BTS", "BitShares", 2131231018));
        arrayList.add(new CurrencyModel("BWP", "Botswanan Pula", 2131231021));
        arrayList.add(new CurrencyModel("BYN", "Belarusian Ruble", 2131231011));
        arrayList.add(new CurrencyModel("BZD", "Belize Dollar", 2131231012));
        arrayList.add(new CurrencyModel("CAD", "Canadian Dollar", 2131231027));
        arrayList.add(new CurrencyModel("CDF", "Congolese Franc", 2131231039));
        arrayList.add(new CurrencyModel("CHF", "Swiss Franc", 2131231221));
        // CLF and CLP pass the same integer argument. Code that looks an entry up by that integer
        // gets whichever comes first, here CLF.
        arrayList.add(new CurrencyModel("CLF", "Chilean Unit of Account (UF)", 2131231035));
        arrayList.add(new CurrencyModel("CLP", "Chilean Peso", 2131231035));
        // CNH and CNY share the integer argument as well, so only the code and name tell them
        // apart.
        arrayList.add(new CurrencyModel("CNH", "Chinese Yuan (Offshore)", 2131231036));
        arrayList.add(new CurrencyModel("CNY", "Chinese Yuan", 2131231036));
        arrayList.add(new CurrencyModel("COP", "Colombian Peso", 2131231037));
        arrayList.add(new CurrencyModel("CRC", "Costa Rican Colón", 2131231041));
        // CUC and CUP share the integer argument, like the other pairs in this list.
        arrayList.add(new CurrencyModel("CUC", "Cuban Convertible Peso", 2131231043));
        arrayList.add(new CurrencyModel("CUP", "Cuban Peso", 2131231043));
        arrayList.add(new CurrencyModel("CZK", "Czech Koruna", 2131231044));
        // Codes are not all three letters. DASH and DOGE have four and LD has two, so nothing here
        // can assume a fixed code length.
        arrayList.add(new CurrencyModel("DASH", "Dash", 2131231046));
        arrayList.add(new CurrencyModel("DJF", "Djiboutian Franc", 2131231048));
        arrayList.add(new CurrencyModel("DKK", "Danish Krone", 2131231045));
        arrayList.add(new CurrencyModel("DOP", "Dominican Peso", 2131231051));
        arrayList.add(new CurrencyModel("DZD", "Algerian Dinar", 2131230995));
        arrayList.add(new CurrencyModel("EAC", "EarthCoin", 2131231053));
        arrayList.add(new CurrencyModel("EGP", "Egyptian Pound", 2131231055));
        arrayList.add(new CurrencyModel("EMC", "Emercoin", 2131231056));
        arrayList.add(new CurrencyModel("ERN", "Eritrean Nakfa", 2131231058));
        arrayList.add(new CurrencyModel("ETB", "Ethiopian Birr", 2131231062));
        arrayList.add(new CurrencyModel("ETH", "Ethereum", 2131231061));
        arrayList.add(new CurrencyModel("EUR", "Euro", 2131231063));
        arrayList.add(new CurrencyModel("FCT", "Factom", 2131231065));
        arrayList.add(new CurrencyModel("FJD", "Fijian Dollar", 2131231068));
        arrayList.add(new CurrencyModel("FKP", "Falkland Islands Pound", 2131231066));
        arrayList.add(new CurrencyModel("FTC", "Feathercoin", 2131231067));
        arrayList.add(new CurrencyModel("GBP", "British Pound Sterling", 2131231057));
        arrayList.add(new CurrencyModel("GEL", "Georgian Lari", 2131231074));
        arrayList.add(new CurrencyModel("GGP", "Guernsey Pound", 2131231082));
        arrayList.add(new CurrencyModel("GHS", "Ghanaian Cedi", 2131231076));
        arrayList.add(new CurrencyModel("GIP", "Gibraltar Pound", 2131231077));
        arrayList.add(new CurrencyModel("GMD", "Gambian Dalasi", 2131231073));
        arrayList.add(new CurrencyModel("GNF", "Guinean Franc", 2131231083));
        arrayList.add(new CurrencyModel("GTQ", "Guatemalan Quetzal", 2131231081));
        arrayList.add(new CurrencyModel("GYD", "Guyanaese Dollar", 2131231085));
        arrayList.add(new CurrencyModel("HKD", "Hong Kong Dollar", 2131231093));
        arrayList.add(new CurrencyModel("HNL", "Honduran Lempira", 2131231092));
        arrayList.add(new CurrencyModel("HRK", "Croatian Kuna", 2131231042));
        arrayList.add(new CurrencyModel("HTG", "Haitian Gourde", 2131231086));
        arrayList.add(new CurrencyModel("HUF", "Hungarian Forint", 2131231094));
        arrayList.add(new CurrencyModel("IDR", "Indonesian Rupiah", 2131231097));
        arrayList.add(new CurrencyModel("ILS", "Israeli New Sheqel", 2131231089));
        arrayList.add(new CurrencyModel("IMP", "Manx pound", 2131231140));
        arrayList.add(new CurrencyModel("INR", "Indian Rupee", 2131231090));
        arrayList.add(new CurrencyModel("IQD", "Iraqi Dinar", 2131231099));
        arrayList.add(new CurrencyModel("IRR", "Iranian Rial", 2131231098));
        arrayList.add(new CurrencyModel("ISK", "Icelandic Króna", 2131231095));
        arrayList.add(new CurrencyModel("JEP", "Jersey Pound", 2131231104));
        arrayList.add(new CurrencyModel("JMD", "Jamaican Dollar", 2131231102));
        arrayList.add(new CurrencyModel("JOD", "Jordanian Dinar", 2131231105));
        arrayList.add(new CurrencyModel("JPY", "Japanese Yen", 2131231103));
        arrayList.add(new CurrencyModel("KES", "Kenyan Shilling", 2131231107));
        arrayList.add(new CurrencyModel("KGS", "Kyrgystani Som", 2131231116));
        arrayList.add(new CurrencyModel("KHR", "Cambodian Riel", 2131231026));
        arrayList.add(new CurrencyModel("KMF", "Comorian Franc", 2131231038));
        arrayList.add(new CurrencyModel("KPW", "North Korean Won", 2131231162));
        arrayList.add(new CurrencyModel("KRW", "South Korean Won", 2131231209));
        arrayList.add(new CurrencyModel("KWD", "Kuwaiti Dinar", 2131231115));
        arrayList.add(new CurrencyModel("KYD", "Cayman Islands Dollar", 2131231030));
        arrayList.add(new CurrencyModel("KZT", "Kazakhstani Tenge", 2131231106));
        arrayList.add(new CurrencyModel("LAK", "Laotian Kip", 2131231117));
        arrayList.add(new CurrencyModel("LBP", "Lebanese Pound", 2131231120));
        // A two-letter code. Any parsing or column width based on three-letter codes does not fit
        // this entry.
        arrayList.add(new CurrencyModel("LD", "Linden Dollar", 2131231124));
        arrayList.add(new CurrencyModel("LKR", "Sri Lankan Rupee", 2131231213));
        arrayList.add(new CurrencyModel("LRD", "Liberian Dollar", 2131231122));
        arrayList.add(new CurrencyModel("LSL", "Lesotho Loti", 2131231121));
        arrayList.add(new CurrencyModel("LTC", "LiteCoin", 2131231126));
        arrayList.add(new CurrencyModel("LYD", "Libyan Dinar", 2131231123));
        arrayList.add(new CurrencyModel("MAD", "Moroccan Dirham", 2131231150));
        arrayList.add(new CurrencyModel("MDL", "Moldovan Leu", 2131231147));
        arrayList.add(new CurrencyModel("MGA", "Malagasy Ariary", 2131231134));
        arrayList.add(new CurrencyModel("MKD", "Macedonian Denar", 2131231132));
        arrayList.add(new CurrencyModel("MMK", "Myanma Kyat", 2131231153));
        arrayList.add(new CurrencyModel("MNT", "Mongolian Tugrik", 2131231149));
        arrayList.add(new CurrencyModel("MOP", "Macanese Pataca", 2131231131));
        // MRU and MUR pass the same integer argument even though the names differ.
        arrayList.add(new CurrencyModel("MRU", "Mauritanian Ouguiya", 2131231142));
        arrayList.add(new CurrencyModel("MUR", "Mauritian Rupee", 2131231142));
        arrayList.add(new CurrencyModel("MVR", "Maldivian Rufiyaa", 2131231138));
        arrayList.add(new CurrencyModel("MWK", "Malawian Kwacha", 2131231135));
        arrayList.add(new CurrencyModel("MXN", "Mexican Peso", 2131231145));
        arrayList.add(new CurrencyModel("MYR", "Malaysian Ringgit", 2131231137));
        arrayList.add(new CurrencyModel("MZN", "Mozambican Metical", 2131231151));
        arrayList.add(new CurrencyModel("NAD", "Namibian Dollar", 2131231155));
        arrayList.add(new CurrencyModel("NGN", "Nigerian Naira", 2131231161));
        arrayList.add(new CurrencyModel("NIO", "Nicaraguan Córdoba", 2131231160));
        arrayList.add(new CurrencyModel("NMC", "Namecoin", 2131231154));
        arrayList.add(new CurrencyModel("NOK", "Norwegian Krone", 2131231163));
        arrayList.add(new CurrencyModel("NPR", "Nepalese Rupee", 2131231156));
        arrayList.add(new CurrencyModel("NVC", "NovaCoin", 2131231165));
        arrayList.add(new CurrencyModel("NZD", "New Zealand Dollar", 2131231159));
        arrayList.add(new CurrencyModel("OMR", "Omani Rial", 2131231167));
        arrayList.add(new CurrencyModel("PAB", "Panamanian Balboa", 2131231170));
        arrayList.add(new CurrencyModel("PEN", "Peruvian Nuevo Sol", 2131231176));
        arrayList.add(new CurrencyModel("PGK", "Papua New Guinean Kina", 2131231171));
        arrayList.add(new CurrencyModel("PHP", "Philippine Peso", 2131231177));
        arrayList.add(new CurrencyModel("PKR", "Pakistani Rupee", 2131231240));
        arrayList.add(new CurrencyModel("PLN", "Polish Zloty", 2131231180));
        arrayList.add(new CurrencyModel("PPC", "Peercoin", 2131231174));
        arrayList.add(new CurrencyModel("PYG", "Paraguayan Guarani", 2131231172));
        arrayList.add(new CurrencyModel("QAR", "Qatari Rial", 2131231183));
        arrayList.add(new CurrencyModel("RON", "Romanian Leu", 2131231186));
        arrayList.add(new CurrencyModel("RSD", "Serbian Dinar", 2131231197));
        arrayList.add(new CurrencyModel("RUB", "Russian Ruble", 2131231187));
        arrayList.add(new CurrencyModel("RWF", "Rwandan Franc", 2131231188));
        arrayList.add(new CurrencyModel("SAR", "Saudi Riyal", 2131231194));
        arrayList.add(new CurrencyModel("SBD", "Solomon Islands Dollar", 2131231207));
        arrayList.add(new CurrencyModel("SCR", "Seychellois Rupee", 2131231199));
        // SDG and SSP pass the same integer argument. SSP is added further down, so a lookup by
        // that integer returns SDG.
        arrayList.add(new CurrencyModel("SDG", "Sudanese Pound", 2131231215));
        arrayList.add(new CurrencyModel("SEK", "Swedish Krona", 2131231220));
        arrayList.add(new CurrencyModel("SGD", "Singapore Dollar", 2131231203));
        arrayList.add(new CurrencyModel("SHP", "Saint Helena Pound", 2131231189));
        arrayList.add(new CurrencyModel("SLL", "Sierra Leonean Leone", 2131231201));
        arrayList.add(new CurrencyModel("SOS", "Somali Shilling", 2131231208));
        arrayList.add(new CurrencyModel("SRD", "Surinamese Dollar", 2131231217));
        arrayList.add(new CurrencyModel("SSP", "South Sudanese Pound", 2131231215));
        arrayList.add(new CurrencyModel("THB", "Thai Baht", 2131231226));
        arrayList.add(new CurrencyModel("TJS", "Tajikistani Somoni", 2131231223));
        arrayList.add(new CurrencyModel("TMT", "Turkmenistani Manat", 2131231234));
        arrayList.add(new CurrencyModel("TND", "Tunisian Dinar", 2131231232));
        arrayList.add(new CurrencyModel("TOP", "Tongan Pa'anga", 2131231229));
        arrayList.add(new CurrencyModel("TRY", "Turkish Lira", 2131231233));
        arrayList.add(new CurrencyModel("TTD", "Trinidad & Tobago Dollar", 2131231230));
        arrayList.add(new CurrencyModel("TZS", "Tanzanian Shilling", 2131231224));
        arrayList.add(new CurrencyModel("UAH", "Ukrainian Hryvnia", 2131231237));
        arrayList.add(new CurrencyModel("UGX", "Ugandan Shilling", 2131231236));
        arrayList.add(new CurrencyModel("UYU", "Uruguayan Peso", 2131231241));
        arrayList.add(new CurrencyModel("UZS", "Uzbekistan Som", 2131231243));
        arrayList.add(new CurrencyModel("VND", "Vietnamese Dong", 2131231248));
        arrayList.add(new CurrencyModel("WST", "Samoan Tala", 2131231191));
        // XAF and XOF share the integer argument. XOF appears three entries later.
        arrayList.add(new CurrencyModel("XAF", "CFA Franc BEAC", 2131231033));
        arrayList.add(new CurrencyModel("XDR", "Special Drawing Rights", 2131231212));
        arrayList.add(new CurrencyModel("XMR", "Monero", 2131231148));
        arrayList.add(new CurrencyModel("XOF", "CFA Franc BCEAO", 2131231033));
        arrayList.add(new CurrencyModel("XPD", "Palladium Ounce", 2131231169));
        arrayList.add(new CurrencyModel("XPF", "CFP Franc", 2131231034));
        arrayList.add(new CurrencyModel("XPM", "Primecoin", 2131231182));
        arrayList.add(new CurrencyModel("XPT", "Platinum Ounce", 2131231178));
        arrayList.add(new CurrencyModel("XRP", "Ripple", 2131231185));
        arrayList.add(new CurrencyModel("YER", "Yemeni Rial", 2131231250));
        arrayList.add(new CurrencyModel("ZAR", "South African Rand", 2131230993));
        arrayList.add(new CurrencyModel("ZMW", "Zambian Kwacha", 2131231253));
        arrayList.add(new CurrencyModel("ZWL", "Zimbabwean Dollar", 2131231254));
        // Entries from here to the end are appended after ZWL. The list keeps insertion order, so
        // it is not fully alphabetical by code. Code that expects sorted order has to sort it.
        arrayList.add(new CurrencyModel("STD", "São Tomé & Príncipe Dobra", 2131231193));
        // STD and STN share both the display name and the integer argument. Only the code string
        // tells them apart, so matching by name finds STD first.
        arrayList.add(new CurrencyModel("STN", "São Tomé & Príncipe Dobra", 2131231193));
        arrayList.add(new CurrencyModel("STR", "Stellar", 2131231214));
        arrayList.add(new CurrencyModel("SVC", "Salvadoran Colón", 2131231190));
        arrayList.add(new CurrencyModel("SYP", "Syrian Pound", 2131231222));
        arrayList.add(new CurrencyModel("SZL", "Swazi Lilangeni", 2131231219));
        arrayList.add(new CurrencyModel("USD", "United States Dollar", 2131231239));
        arrayList.add(new CurrencyModel("TWD", "New Taiwan Dollar", 2131231158));
        arrayList.add(new CurrencyModel("NXT", "Nxt", 2131231166));
        arrayList.add(new CurrencyModel("DOGE", "DogeCoin", 2131231049));
        arrayList.add(new CurrencyModel("CVE", "Cape Verdean Escudo", 2131231028));
        arrayList.add(new CurrencyModel("VEF", "Venezuelan Bolívar Fuerte", 2131231245));
        arrayList.add(new CurrencyModel("VES", "Venezuelan Bolívar Soberano", 2131231246));
        arrayList.add(new CurrencyModel("XAG", "Silver Ounce", 2131231202));
        arrayList.add(new CurrencyModel("XAU", "Gold Ounce", 2131231078));
        arrayList.add(new CurrencyModel("XCD", "East Caribbean Dollar", 2131231054));
        arrayList.add(new CurrencyModel("VTC", "VertCoin", 2131231247));
        arrayList.add(new CurrencyModel("VUV", "Vanuatu Vatu", 2131231244));
        // The returned list holds one entry per add call above. Duplicate codes are not checked,
        // so adding an existing code again creates a second entry.
        return arrayList;
    }

    /**
     * The shared static list is filled on the first call that finds it empty. Later calls return
     * the same instance, so anything a caller adds, removes or reorders is seen by every other
     * caller.
     */
    public static ArrayList getTranslators() {
        ArrayList arrayList = translators;
        // A list that is non-empty for any reason is returned unchanged. If other code adds even
        // one entry to the public field before the first call, the built-in languages are never
        // added. If it is cleared, the next call refills it.
        if (arrayList.isEmpty()) {
            // The first five arguments are given; the history fields start empty.
            arrayList.add(new TranslatorModel("Afrikaans", "flag_afrikaans", "af", "af-ZA", "af", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            // The third and fourth arguments are an empty string for many languages, while the
            // fifth is non-empty in every entry. Code reading the third or fourth argument has to
            // handle the empty case.
            arrayList.add(new TranslatorModel("Albanian", "flag_albania", "sq", "", "sq", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Amharic", "flag_amharic", "", "am-ET", "am", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Arabic", "flag_arabic", "ar", "ar-SA", "ar", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Armenian", "flag_armenian", "", "hy-AM", "hy", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Assamese", "flag_assamese", "", "", "as", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Aymara", "flag_aymara", "", "", "ay", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Azerbaijani", "flag_azerbaijani", "", "az-AZ", "az", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Basque", "flag_basque", "", "eu-ES", "eu", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Bambara", "flag_bambara", "", "", "bm", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Belarusian", "flag_belarusian", "", "", "be", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Bengali", "flag_bengali", "bn", "bn-BD", "bn", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Bhojpuri", "flag_bhojpuri", "", "", "bho", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Bosnian", "flag_bosnian", "bs", "", "bs", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Bulgarian", "flag_bulgaria", "", "bg-BG", "bg", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Catalan", "flag_catalan", "ca", "ca-ES", "ca", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Cebuano", "flag_cebuano", "", "", "ceb", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Chichewa", "flag_malawi", "", "", "ny", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            // Here the third and fourth arguments hold the same longer tag, and the fifth differs
            // from both. The three slots need not agree.
            arrayList.add(new TranslatorModel("Chinese Simplified", "flag_chinese_simplified", "cmn-Hans-CN", "cmn-Hans-CN", "zh-CN", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            // Reuses the flag string of the simplified entry. Flag strings are not unique across
            // entries.
            arrayList.add(new TranslatorModel("Chinese Traditional", "flag_chinese_simplified", "cmn-Hant-TW", "cmn-Hant-TW", "zh-TW", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Corsican", "flag_corsican", "", "", "co", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Croatian", "flag_croatian", "hr", "", "hr", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Czech", "flag_czech", "cs", "cs-CZ", "cs", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Danish", "flag_danish", "da", "da-DK", "da", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Dhivehi", "flag_dhivehi", "", "", "dv", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Dogri", "flag_dogri", "", "", "doi", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Dutch", "flag_dutch", "nl", "nl-NL", "nl", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("English", "flag_english", "en", "en-US", "en", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Esperanto", "flag_esperanto", "", "", "eo", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Estonian", "flag_estonian", "", "", "et", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Ewe", "flag_ewe", "", "", "ee", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            // Filipino reuses flag_cebuano.
            arrayList.add(new TranslatorModel("Filipino", "flag_cebuano", "tl", "fil-PH", "tl", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Finnish", "flag_finnish", "fi", "fi-FI", "fi", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("French", "flag_french", "fr", "fr-FR", "fr", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Frisian", "flag_frisian", "", "", "fy", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Galician", "flag_galician", "", "gl-ES", "gl", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Georgian", "flag_georgian", "", "ka-GE", "ka", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("German", "flag_german", "de", "de-DE", "de", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Greek", "flag_greek", "el", "el-GR", "el", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Guarani", "flag_guarani", "", "", "gn", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Gujarati", "flag_gujarati", "gu", "gu-IN", "gu", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Haitian_creole", "flag_haitian_creole", "", "", "ht", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Hausa", "flag_hausa", "", "", "ha", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Hawaiian", "flag_hawaiian", "", "", "haw", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            // The third and fifth arguments are "iw" while the fourth is "he-IL". The slots carry
            // different forms for the same language.
            arrayList.add(new TranslatorModel("Hebrew", "flag_hebrew", "iw", "he-IL", "iw", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Hindi", "flag_hindi", "hi", "hi-IN", "hi", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Hmong", "flag_hmong", "", "", "hmn", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Hungarian", "flag_hungarian", "hu", "hu-HU", "hu", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Icelandic", "flag_iceland", "is", "is-IS", "is", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Igbo", "flag_igbo", "", "", "ig", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Ilocano", "flag_llocano", "", "", "ilo", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Indonesian", "flag_indonesian", "id", "id-ID", "id", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Irish", "flag_irish", "", "", "ga", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Italian", "flag_italian", "it", "it-IT", "it", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Japanese", "flag_japanese", "ja", "ja-JP", "ja", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            // Javanese reuses flag_indonesian and has "jw" in both the third and fifth arguments.
            arrayList.add(new TranslatorModel("Javanese", "flag_indonesian", "jw", "jv-ID", "jw", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            // flag_hindi is shared by several languages, also Malayalam, Marathi, Odia, Punjabi,
            // Tamil and Telugu. A flag string cannot serve as a key.
            arrayList.add(new TranslatorModel("Kannada", "flag_hindi", "kn", "kn-IN", "kn", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Kazakh", "flag_kazakh", "", "", "kk", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Khmer", "flag_khmer", "km", "km-KH", "km", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Kinyarwanda", "flag_kinyarwanda", "", "", "rw", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Konkani", "flag_konkani", "", "", "gom", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Korean", "flag_korean", "ko", "ko-KR", "ko", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Krio", "flag_krio", "", "", "kri", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Kurdish Kurmanji", "flag_kurdish", "", "", "ku", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Kurdish Sorani", "flag_kurdish_sorani", "", "", "ckb", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Kyrgyz", "flag_kyrgyz", "", "", "ky", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Lao", "flag_lao", "", "lo-LA", "lo", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Latin", "flag_latin", "la", "", "la", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Latvian", "flag_latvian", "lv", "lv-LV", "lv", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Lingala", "flag_lingala", "", "", "ln", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Lithuanian", "flag_lithuanian", "", "lt-LT", "lt", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Luganda", "flag_luganda", "", "", "lg", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Luxembourgish", "flag_luxembourgish", "", "", "lb", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Macedonian", "flag_macedonian", "mk", "", "mk", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Maithili", "flag_maithili", "", "", "mai", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Malagasy", "flag_malagasy", "", "", "mg", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Malay", "flag_malay", "", "ms-MY", "ms", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Malayalam", "flag_hindi", "ml", "ml-IN", "ml", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Maltese", "flag_maltese", "", "", "mt", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Maori", "flag_maori", "", "", "mi", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Marathi", "flag_hindi", "mr", "mr-IN", "mr", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Meiteilon Manipuri", "flag_meiteilon", "", "", "mni-Mtei", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Mizo", "flag_mizo", "", "", "lus", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Mongolian", "flag_mongolian", "", "", "mn", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Myanmar Burmese", "flag_myanmar", "my", "", "my", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Nepali", "flag_nepali", "ne", "ne-NP", "ne", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            // The third argument is "nb" while the fifth is "no". Matching an entry by one slot's
            // value does not guarantee a match in another.
            arrayList.add(new TranslatorModel("Norwegian", "flag_norwegian", "nb", "nb-NO", "no", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Odia", "flag_hindi", "", "", "or", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Oromo", "flag_oromo", "", "", "om", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Pashto", "flag_pashto", "", "", "ps", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Persian", "flag_persian", "", "fa-IR", "fa", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Polish", "flag_polish", "pl", "pl-PL", "pl", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Portuguese", "flag_portuguese", "pt", "pt-PT", "pt", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Punjabi", "flag_hindi", "", "", "pa", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Quechua", "flag_quechua", "", "", "qu", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Romanian", "flag_romanian", "ro", "ro-RO", "ro", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Russian", "flag_russian", "ru", "ru-RU", "ru", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Samoan", "flag_samoan", "", "", "sm", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Sanskrit", "flag_sanskrit", "", "", "sa", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Sepedi", "flag_sepedi", "", "", "nso", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Scots Gaelic", "flag_scots_gaelic", "", "", "gd", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Serbian", "flag_serbian", "sr", "sr-RS", "sr", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Sesotho", "flag_sesotho", "", "", "st", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Shona", "flag_shona", "", "", "sn", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            // Sindhi reuses flag_urdu.
            arrayList.add(new TranslatorModel("Sindhi", "flag_urdu", "", "", "sd", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Sinhala", "flag_sinhala", "si", "si-LK", "si", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Slovak", "flag_slovak", "sk", "sk-SK", "sk", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Slovenian", "flag_slovenia", "", "sl-SI", "sl", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Somali", "flag_somali", "", "", "so", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Spanish", "flag_spanish", "es", "es-ES", "es", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Sundanese", "flag_sundanese", "su", "su-ID", "su", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Swahili", "flag_swahili", "sw", "sw-TZ", "sw", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Swedish", "flag_swedish", "sv", "sv-SE", "sv", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Tajik", "flag_tajik", "", "", "tg", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Tamil", "flag_hindi", "ta", "ta-IN", "ta", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Tatar", "flag_tatar", "", "", "tt", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Telugu", "flag_hindi", "te", "te-IN", "te", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Thai", "flag_thai", "th", "th-TH", "th", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Tigrinya", "flag_tigrinya", "", "", "ti", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Tsonga", "flag_tsonga", "", "", "ts", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Turkish", "flag_turkish", "tr", "tr-TR", "tr", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Turkmen", "flag_turkmen", "", "", "tk", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Twi", "flag_twi", "", "", "ak", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Ukrainian", "flag_ukrainian", "uk", "uk-UA", "uk", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Urdu", "flag_urdu", "ur", "ur-PK", "ur", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Uyghur", "flag_uyghur", "", "", "ug", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Uzbek", "flag_uzbek", "", "", "uz", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Vietnamese", "flag_vietnamese", "vi", "vi-VN", "vi", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Welsh", "flag_welsh", "", "", "cy", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            // Xhosa and Zulu reuse flag_afrikaans, another case where the flag string is not
            // unique.
            arrayList.add(new TranslatorModel("Xhosa", "flag_afrikaans", "", "", "xh", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Yiddish", "flag_yiddish", "", "", "yi", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Yoruba", "flag_yoruba", "", "", "yo", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList.add(new TranslatorModel("Zulu", "flag_afrikaans", "", "zu-ZA", "zu", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            }
        // Returns the shared instance itself, not a copy.
        return arrayList;
        }
       public static ArrayList getBasicTranslators() {
        ArrayList arrayList = basicTranslators;
        // While basicTranslators is empty, every call builds and returns a new seven-entry list.
        // Changes a caller makes to that list do not show up in the next call's result.
        if (arrayList.isEmpty()) {
            // This local list is returned without being stored in basicTranslators, so the shared
            // field is not filled here.
            ArrayList arrayList2 = new ArrayList();
            // Unlike getTranslators, the third and fourth arguments (speak and speech locales) are
            // empty here.
            arrayList2.add(new TranslatorModel("English", "flag_english", "", "", "en", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList2.add(new TranslatorModel("Arabic", "flag_arabic", "", "", "ar", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList2.add(new TranslatorModel("French", "flag_french", "", "", "fr", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList2.add(new TranslatorModel("Italian", "flag_italian", "", "", "it", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList2.add(new TranslatorModel("Portuguese", "flag_portuguese", "", "", "pt", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList2.add(new TranslatorModel("Russian", "flag_russian", "", "", "ru", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
            arrayList2.add(new TranslatorModel("Spanish", "flag_spanish", "", "", "es", "", "", "", "", "", "", "", "", "", System.currentTimeMillis(), 0L));
        // Always the seven locally built entries, in the order English, Arabic, French, Italian,
        // Portuguese, Russian, Spanish.
        return arrayList2;
        }
        // Reached only when other code has already put entries into the public basicTranslators
        // list; that shared list is then returned without the seven built-in entries.
        return basicTranslators;


    }
    /**
     * Equivalent to getTranslators(), which makes the same emptiness check itself. If the list is
     * non-empty, the shared instance is returned as is. If it is empty, the built-in entries are
     * filled in first.
     */
    public static ArrayList getTranslatorsOrCreate() {
        ArrayList arrayList = translators;
        // Both branches return the same shared instance.
        return (arrayList.isEmpty() ? getTranslators() : arrayList);

    }
}
