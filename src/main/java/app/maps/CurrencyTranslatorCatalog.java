/*
 * Holds hard-coded catalogs of currencies and languages and hands them out as raw ArrayLists of
 * model objects. createCurrencies builds a new CurrencyModel list on every call. getTranslators
 * fills the shared translators field the first time it finds it empty, then returns that same
 * instance, so every caller sees, and can change, one list. getBasicTranslators builds seven
 * languages afresh whenever basicTranslators is empty and otherwise returns whatever that field
 * holds; getTranslatorsOrCreate is a second way to reach the shared full language list. No method
 * takes arguments, and the two static lists are the only state kept between calls.
 */
package app.maps;

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CurrencyModel;
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.TranslatorModel;

import java.util.ArrayList;

/**
 * Declared abstract with only static members, so it is never instantiated and works as a
 * namespace: every entry point is a static call. The lists' element type is left raw, so callers
 * cast each element themselves. Elements are CurrencyModel for createCurrencies and
 * TranslatorModel for the language getters.
 */
public abstract class CurrencyTranslatorCatalog {
    /**
     * Shared, process-wide holder of the full language list. final fixes only the reference; the
     * list itself is public and mutable, so any caller can add, remove or clear entries.
     * getTranslators treats an empty list as not yet filled. If the list is cleared, the next
     * getTranslators call appends the whole catalog again. If even one entry is added before the
     * first call, the catalog is never appended.
     */
    public static final ArrayList translators = new ArrayList();
    /**
     * Read only by getBasicTranslators, which returns it only when it is non-empty. Nothing in
     * this class ever adds to it, so it stays empty unless outside code fills it. In that case
     * getBasicTranslators hands back exactly what was put here instead of its built-in seven
     * languages.
     */
    public static final ArrayList basicTranslators = new ArrayList();

    /**
     * Builds the currency catalog from scratch on every call and caches nothing. Each caller
     * therefore owns its list and may sort, filter or mutate it without affecting anyone else, at
     * the cost of constructing every CurrencyModel again. Entries keep insertion order, which is
     * alphabetical by code from AED through ZWL and then continues with an unsorted tail, so a
     * caller that needs sorted output has to sort it. Codes are unique across the whole list;
     * display names and the third argument are not.
     */
    public static ArrayList createCurrencies() {
        // A new local list each time. It is never assigned to a field, so the returned reference
        // is the only one.
        ArrayList arrayList = new ArrayList();
        // The trailing mask and null select the model's default values for the omitted parameters.
        arrayList.add(new CurrencyModel("AED", "UAE Dirham", 2131231238, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        // Entries differ only in their first three arguments: the code, the display name and an
        // int. Every later argument is the same in each call. The int is passed through as written
        // and repeats between some entries (see CLF below), so a lookup that must land on exactly
        // one entry can rely only on the code.
        arrayList.add(new CurrencyModel("AFN", "Afghan Afghani", 2131230992, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("ALL", "Albanian Lek", 2131230994, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("AMD", "Armenian Dram", 2131230999, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("ANG", "Netherlands Antillean Guilder", 2131231157, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("AOA", "Angolan Kwanza", 2131230997, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("ARS", "Argentine Peso", 2131231255, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("AUD", "Australian Dollar", 2131231002, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("AWG", "Aruban Florin", 2131231000, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("AZN", "Azerbaijani Manat", 2131231004, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        // Display names are free text and may contain parentheses, as here, or accents,
        // apostrophes and ampersands, as in Costa Rican Colón, Tongan Pa'anga and Trinidad &
        // Tobago Dollar. Code that escapes, splits or parses names must allow for all of these
        // characters.
        arrayList.add(new CurrencyModel("BAM", "Bosnia-Herzegovina (CM)", 2131231020, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("BBD", "Barbadian Dollar", 2131231009, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("BDT", "Bangladeshi Taka", 2131231008, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("BGN", "Bulgarian Lev", 2131231024, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("BHD", "Bahraini Dinar", 2131231006, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("BIF", "Burundian Franc", 2131231025, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("BMD", "Bermudan Dollar", 2131231014, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("BND", "Brunei Dollar", 2131231023, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("BOB", "Bolivian Boliviano", 2131231019, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("BRL", "Brazilian Real", 2131231022, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("BSD", "Bahamian Dollar", 2131231005, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        // Coin entries such as this one, ETH, LTC, XMR and DOGE are built with the same fixed
        // trailing arguments as the national currencies. Nothing passed here marks them apart, so
        // a caller that wants only one kind has to filter by code itself.
        arrayList.add(new CurrencyModel("BTC", "Bitcoin", 2131231017, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("BTN", "Bhutanese Ngultrum", 2131231016, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("BTS", "BitShares", 2131231018, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("BWP", "Botswanan Pula", 2131231021, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("BYN", "Belarusian Ruble", 2131231011, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("BZD", "Belize Dollar", 2131231012, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("CAD", "Canadian Dollar", 2131231027, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("CDF", "Congolese Franc", 2131231039, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("CHF", "Swiss Franc", 2131231221, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        // CLF and CLP, on the next line, pass the same int. The same pairing occurs for CNH/CNY,
        // CUC/CUP, MRU/MUR, SDG/SSP, XAF/XOF and STD/STN. A map keyed by that int would therefore
        // keep only one entry of each pair and silently drop the other.
        arrayList.add(new CurrencyModel("CLF", "Chilean Unit of Account (UF)", 2131231035, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("CLP", "Chilean Peso", 2131231035, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        // Another pair sharing one int; the two entries are told apart only by code and display
        // name.
        arrayList.add(new CurrencyModel("CNH", "Chinese Yuan (Offshore)", 2131231036, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("CNY", "Chinese Yuan", 2131231036, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("COP", "Colombian Peso", 2131231037, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("CRC", "Costa Rican Colón", 2131231041, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("CUC", "Cuban Convertible Peso", 2131231043, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("CUP", "Cuban Peso", 2131231043, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("CZK", "Czech Koruna", 2131231044, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        // DASH and DOGE have four-letter codes and LD has a two-letter one, so code length ranges
        // from two to four characters. Anything that assumes a fixed three-letter code, such as
        // fixed-width parsing or a length check, would reject or truncate these entries.
        arrayList.add(new CurrencyModel("DASH", "Dash", 2131231046, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("DJF", "Djiboutian Franc", 2131231048, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("DKK", "Danish Krone", 2131231045, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("DOP", "Dominican Peso", 2131231051, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("DZD", "Algerian Dinar", 2131230995, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("EAC", "EarthCoin", 2131231053, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("EGP", "Egyptian Pound", 2131231055, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("EMC", "Emercoin", 2131231056, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("ERN", "Eritrean Nakfa", 2131231058, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("ETB", "Ethiopian Birr", 2131231062, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("ETH", "Ethereum", 2131231061, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("EUR", "Euro", 2131231063, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("FCT", "Factom", 2131231065, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("FJD", "Fijian Dollar", 2131231068, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("FKP", "Falkland Islands Pound", 2131231066, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("FTC", "Feathercoin", 2131231067, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("GBP", "British Pound Sterling", 2131231057, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("GEL", "Georgian Lari", 2131231074, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("GGP", "Guernsey Pound", 2131231082, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("GHS", "Ghanaian Cedi", 2131231076, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("GIP", "Gibraltar Pound", 2131231077, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("GMD", "Gambian Dalasi", 2131231073, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("GNF", "Guinean Franc", 2131231083, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("GTQ", "Guatemalan Quetzal", 2131231081, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("GYD", "Guyanaese Dollar", 2131231085, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("HKD", "Hong Kong Dollar", 2131231093, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("HNL", "Honduran Lempira", 2131231092, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("HRK", "Croatian Kuna", 2131231042, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("HTG", "Haitian Gourde", 2131231086, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("HUF", "Hungarian Forint", 2131231094, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("IDR", "Indonesian Rupiah", 2131231097, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("ILS", "Israeli New Sheqel", 2131231089, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        // Capitalisation is kept exactly as written, so "Manx pound" has a lower-case word where
        // neighbouring names use title case. A case-sensitive sort or comparison of names places
        // it differently from a case-insensitive one.
        arrayList.add(new CurrencyModel("IMP", "Manx pound", 2131231140, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("INR", "Indian Rupee", 2131231090, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("IQD", "Iraqi Dinar", 2131231099, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("IRR", "Iranian Rial", 2131231098, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("ISK", "Icelandic Króna", 2131231095, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("JEP", "Jersey Pound", 2131231104, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("JMD", "Jamaican Dollar", 2131231102, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("JOD", "Jordanian Dinar", 2131231105, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("JPY", "Japanese Yen", 2131231103, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("KES", "Kenyan Shilling", 2131231107, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("KGS", "Kyrgystani Som", 2131231116, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("KHR", "Cambodian Riel", 2131231026, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("KMF", "Comorian Franc", 2131231038, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("KPW", "North Korean Won", 2131231162, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("KRW", "South Korean Won", 2131231209, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("KWD", "Kuwaiti Dinar", 2131231115, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("KYD", "Cayman Islands Dollar", 2131231030, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("KZT", "Kazakhstani Tenge", 2131231106, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("LAK", "Laotian Kip", 2131231117, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("LBP", "Lebanese Pound", 2131231120, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        // One of the codes that is not three letters (see DASH above). Its name and int are
        // otherwise handled exactly like the rest.
        arrayList.add(new CurrencyModel("LD", "Linden Dollar", 2131231124, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("LKR", "Sri Lankan Rupee", 2131231213, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("LRD", "Liberian Dollar", 2131231122, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("LSL", "Lesotho Loti", 2131231121, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("LTC", "LiteCoin", 2131231126, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("LYD", "Libyan Dinar", 2131231123, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("MAD", "Moroccan Dirham", 2131231150, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("MDL", "Moldovan Leu", 2131231147, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("MGA", "Malagasy Ariary", 2131231134, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("MKD", "Macedonian Denar", 2131231132, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("MMK", "Myanma Kyat", 2131231153, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("MNT", "Mongolian Tugrik", 2131231149, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("MOP", "Macanese Pataca", 2131231131, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        // MRU and MUR, on the next line, share an int but have different codes and display names,
        // as described at CLF.
        arrayList.add(new CurrencyModel("MRU", "Mauritanian Ouguiya", 2131231142, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("MUR", "Mauritian Rupee", 2131231142, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("MVR", "Maldivian Rufiyaa", 2131231138, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("MWK", "Malawian Kwacha", 2131231135, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("MXN", "Mexican Peso", 2131231145, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("MYR", "Malaysian Ringgit", 2131231137, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("MZN", "Mozambican Metical", 2131231151, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("NAD", "Namibian Dollar", 2131231155, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("NGN", "Nigerian Naira", 2131231161, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("NIO", "Nicaraguan Córdoba", 2131231160, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("NMC", "Namecoin", 2131231154, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("NOK", "Norwegian Krone", 2131231163, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("NPR", "Nepalese Rupee", 2131231156, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("NVC", "NovaCoin", 2131231165, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("NZD", "New Zealand Dollar", 2131231159, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("OMR", "Omani Rial", 2131231167, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("PAB", "Panamanian Balboa", 2131231170, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("PEN", "Peruvian Nuevo Sol", 2131231176, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("PGK", "Papua New Guinean Kina", 2131231171, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("PHP", "Philippine Peso", 2131231177, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("PKR", "Pakistani Rupee", 2131231240, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("PLN", "Polish Zloty", 2131231180, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("PPC", "Peercoin", 2131231174, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("PYG", "Paraguayan Guarani", 2131231172, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("QAR", "Qatari Rial", 2131231183, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("RON", "Romanian Leu", 2131231186, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("RSD", "Serbian Dinar", 2131231197, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("RUB", "Russian Ruble", 2131231187, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("RWF", "Rwandan Franc", 2131231188, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("SAR", "Saudi Riyal", 2131231194, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("SBD", "Solomon Islands Dollar", 2131231207, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("SCR", "Seychellois Rupee", 2131231199, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("SDG", "Sudanese Pound", 2131231215, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("SEK", "Swedish Krona", 2131231220, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("SGD", "Singapore Dollar", 2131231203, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("SHP", "Saint Helena Pound", 2131231189, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("SLL", "Sierra Leonean Leone", 2131231201, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("SOS", "Somali Shilling", 2131231208, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("SRD", "Surinamese Dollar", 2131231217, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        // SSP shares its int with SDG above while keeping its own code and name.
        arrayList.add(new CurrencyModel("SSP", "South Sudanese Pound", 2131231215, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("THB", "Thai Baht", 2131231226, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("TJS", "Tajikistani Somoni", 2131231223, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("TMT", "Turkmenistani Manat", 2131231234, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("TND", "Tunisian Dinar", 2131231232, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("TOP", "Tongan Pa'anga", 2131231229, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("TRY", "Turkish Lira", 2131231233, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("TTD", "Trinidad & Tobago Dollar", 2131231230, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("TZS", "Tanzanian Shilling", 2131231224, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("UAH", "Ukrainian Hryvnia", 2131231237, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("UGX", "Ugandan Shilling", 2131231236, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("UYU", "Uruguayan Peso", 2131231241, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("UZS", "Uzbekistan Som", 2131231243, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("VND", "Vietnamese Dong", 2131231248, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("WST", "Samoan Tala", 2131231191, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        // XAF and XOF, three lines below, pass the same int, so the two CFA franc entries differ
        // only by code and display name.
        arrayList.add(new CurrencyModel("XAF", "CFA Franc BEAC", 2131231033, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        // XDR and the metal entries XPD and XPT here, plus XAG and XAU in the tail, are built
        // exactly like the national currencies. No argument separates them from ordinary money.
        arrayList.add(new CurrencyModel("XDR", "Special Drawing Rights", 2131231212, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("XMR", "Monero", 2131231148, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("XOF", "CFA Franc BCEAO", 2131231033, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("XPD", "Palladium Ounce", 2131231169, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("XPF", "CFP Franc", 2131231034, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("XPM", "Primecoin", 2131231182, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("XPT", "Platinum Ounce", 2131231178, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("XRP", "Ripple", 2131231185, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("YER", "Yemeni Rial", 2131231250, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("ZAR", "South African Rand", 2131230993, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("ZMW", "Zambian Kwacha", 2131231253, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("ZWL", "Zimbabwean Dollar", 2131231254, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        // From here to the end, entries are appended after ZWL out of alphabetical order. For
        // example, USD sits between SZL and TWD, and NXT, DOGE and CVE follow it. A list index is
        // therefore no sort key. STD and STN, on the next line, also share the display name and
        // the int, so the code is their only difference.
        arrayList.add(new CurrencyModel("STD", "São Tomé & Príncipe Dobra", 2131231193, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("STN", "São Tomé & Príncipe Dobra", 2131231193, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("STR", "Stellar", 2131231214, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("SVC", "Salvadoran Colón", 2131231190, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("SYP", "Syrian Pound", 2131231222, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("SZL", "Swazi Lilangeni", 2131231219, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        // USD's position is fixed only by this insertion order. Inserting or removing entries
        // above it shifts its index, so anything that reaches it by index rather than by code
        // moves with those edits.
        arrayList.add(new CurrencyModel("USD", "United States Dollar", 2131231239, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("TWD", "New Taiwan Dollar", 2131231158, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("NXT", "Nxt", 2131231166, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        // Four-letter code, placed in the unsorted tail between NXT and CVE.
        arrayList.add(new CurrencyModel("DOGE", "DogeCoin", 2131231049, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("CVE", "Cape Verdean Escudo", 2131231028, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        // VEF and VES, on the next line, are separate entries with distinct codes, names and ints.
        // Nothing in the list links one to the other.
        arrayList.add(new CurrencyModel("VEF", "Venezuelan Bolívar Fuerte", 2131231245, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("VES", "Venezuelan Bolívar Soberano", 2131231246, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("XAG", "Silver Ounce", 2131231202, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("XAU", "Gold Ounce", 2131231078, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("XCD", "East Caribbean Dollar", 2131231054, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("VTC", "VertCoin", 2131231247, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        arrayList.add(new CurrencyModel("VUV", "Vanuatu Vatu", 2131231244, null, null, null, null, null, null, null, false, false, 0L, 0L, 16376, null));
        // Hands the only reference to the caller; later calls build a separate list.
        return arrayList;
    }

    /**
     * Fills the shared translators list the first time it is found empty and returns that same
     * instance on every call, so later calls cost only the emptiness check. The guard is emptiness
     * rather than a separate flag, so the list's current contents decide what happens. A cleared
     * list is filled again in full. A list holding any entry at all is returned untouched, even if
     * it lacks the catalog.
     */
    public static ArrayList getTranslators() {
        // Works on the shared field itself, not a copy. Each add below lands in the static list
        // seen by every caller, including getTranslatorsOrCreate.
        ArrayList arrayList = translators;
        if (arrayList.isEmpty()) {
            // Each language passes a display name, a flag string, three code strings, and then
            // fixed trailing values. The fifth argument is non-empty in every entry; the third and
            // fourth are empty strings for many languages, so code that reads those two slots must
            // handle an empty value. Afrikaans is one of the entries that fills all three code
            // slots.
            arrayList.add(new TranslatorModel("Afrikaans", "flag_afrikaans", "af", "af-ZA", "af", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            // Albanian fills only the third slot and leaves the fourth empty. Amharic, next, does
            // the reverse, and Assamese leaves both empty, so the third and fourth slots vary
            // independently of each other.
            arrayList.add(new TranslatorModel("Albanian", "flag_albania", "sq", "", "sq", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Amharic", "flag_amharic", "", "am-ET", "am", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Arabic", "flag_arabic", "ar", "ar-SA", "ar", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Armenian", "flag_armenian", "", "hy-AM", "hy", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Assamese", "flag_assamese", "", "", "as", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Aymara", "flag_aymara", "", "", "ay", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Azerbaijani", "flag_azerbaijani", "", "az-AZ", "az", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            // Order follows display names only roughly. Basque comes before Bambara here, and
            // Sepedi comes before Scots Gaelic further down, so a caller that needs strict
            // alphabetical order has to sort the list.
            arrayList.add(new TranslatorModel("Basque", "flag_basque", "", "eu-ES", "eu", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Bambara", "flag_bambara", "", "", "bm", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Belarusian", "flag_belarusian", "", "", "be", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Bengali", "flag_bengali", "bn", "bn-BD", "bn", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Bhojpuri", "flag_bhojpuri", "", "", "bho", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Bosnian", "flag_bosnian", "bs", "", "bs", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Bulgarian", "flag_bulgaria", "", "bg-BG", "bg", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Catalan", "flag_catalan", "ca", "ca-ES", "ca", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Cebuano", "flag_cebuano", "", "", "ceb", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Chichewa", "flag_malawi", "", "", "ny", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            // Both Chinese entries use the flag string flag_chinese_simplified and put the same
            // tag in their third and fourth slots, so a flag string is not a unique key.
            // flag_hindi is shared by Hindi and seven other languages, and flag_afrikaans by
            // Afrikaans, Xhosa and Zulu. Mapping flag strings back to languages is therefore
            // one-to-many.
            arrayList.add(new TranslatorModel("Chinese Simplified", "flag_chinese_simplified", "cmn-Hans-CN", "cmn-Hans-CN", "zh-CN", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Chinese Traditional", "flag_chinese_simplified", "cmn-Hant-TW", "cmn-Hant-TW", "zh-TW", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Corsican", "flag_corsican", "", "", "co", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Croatian", "flag_croatian", "hr", "", "hr", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Czech", "flag_czech", "cs", "cs-CZ", "cs", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Danish", "flag_danish", "da", "da-DK", "da", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Dhivehi", "flag_dhivehi", "", "", "dv", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Dogri", "flag_dogri", "", "", "doi", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Dutch", "flag_dutch", "nl", "nl-NL", "nl", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("English", "flag_english", "en", "en-US", "en", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Esperanto", "flag_esperanto", "", "", "eo", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Estonian", "flag_estonian", "", "", "et", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Ewe", "flag_ewe", "", "", "ee", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            // Filipino reuses flag_cebuano. Its fourth code begins with fil, while the third and
            // fifth use tl, so the three codes in one entry need not agree. Hebrew (iw against
            // he-IL), Javanese (jw against jv-ID), Norwegian (nb, nb-NO and no) and both Chinese
            // entries differ in the same way.
            arrayList.add(new TranslatorModel("Filipino", "flag_cebuano", "tl", "fil-PH", "tl", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Finnish", "flag_finnish", "fi", "fi-FI", "fi", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("French", "flag_french", "fr", "fr-FR", "fr", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Frisian", "flag_frisian", "", "", "fy", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Galician", "flag_galician", "", "gl-ES", "gl", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Georgian", "flag_georgian", "", "ka-GE", "ka", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("German", "flag_german", "de", "de-DE", "de", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Greek", "flag_greek", "el", "el-GR", "el", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Guarani", "flag_guarani", "", "", "gn", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Gujarati", "flag_gujarati", "gu", "gu-IN", "gu", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            // The display name keeps its underscore exactly as written. Names are stored as given,
            // so matching an entry by name needs this exact spelling.
            arrayList.add(new TranslatorModel("Haitian_creole", "flag_haitian_creole", "", "", "ht", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Hausa", "flag_hausa", "", "", "ha", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Hawaiian", "flag_hawaiian", "", "", "haw", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Hebrew", "flag_hebrew", "iw", "he-IL", "iw", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Hindi", "flag_hindi", "hi", "hi-IN", "hi", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Hmong", "flag_hmong", "", "", "hmn", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Hungarian", "flag_hungarian", "hu", "hu-HU", "hu", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Icelandic", "flag_iceland", "is", "is-IS", "is", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Igbo", "flag_igbo", "", "", "ig", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Ilocano", "flag_llocano", "", "", "ilo", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Indonesian", "flag_indonesian", "id", "id-ID", "id", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Irish", "flag_irish", "", "", "ga", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Italian", "flag_italian", "it", "it-IT", "it", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Japanese", "flag_japanese", "ja", "ja-JP", "ja", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Javanese", "flag_indonesian", "jw", "jv-ID", "jw", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            // Kannada is one of the seven non-Hindi entries that borrow flag_hindi. Only the
            // display name and codes distinguish it from Hindi.
            arrayList.add(new TranslatorModel("Kannada", "flag_hindi", "kn", "kn-IN", "kn", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Kazakh", "flag_kazakh", "", "", "kk", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Khmer", "flag_khmer", "km", "km-KH", "km", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Kinyarwanda", "flag_kinyarwanda", "", "", "rw", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Konkani", "flag_konkani", "", "", "gom", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Korean", "flag_korean", "ko", "ko-KR", "ko", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Krio", "flag_krio", "", "", "kri", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Kurdish Kurmanji", "flag_kurdish", "", "", "ku", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Kurdish Sorani", "flag_kurdish_sorani", "", "", "ckb", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Kyrgyz", "flag_kyrgyz", "", "", "ky", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Lao", "flag_lao", "", "lo-LA", "lo", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Latin", "flag_latin", "la", "", "la", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Latvian", "flag_latvian", "lv", "lv-LV", "lv", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Lingala", "flag_lingala", "", "", "ln", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Lithuanian", "flag_lithuanian", "", "lt-LT", "lt", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Luganda", "flag_luganda", "", "", "lg", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Luxembourgish", "flag_luxembourgish", "", "", "lb", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Macedonian", "flag_macedonian", "mk", "", "mk", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Maithili", "flag_maithili", "", "", "mai", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Malagasy", "flag_malagasy", "", "", "mg", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Malay", "flag_malay", "", "ms-MY", "ms", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Malayalam", "flag_hindi", "ml", "ml-IN", "ml", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Maltese", "flag_maltese", "", "", "mt", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Maori", "flag_maori", "", "", "mi", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Marathi", "flag_hindi", "mr", "mr-IN", "mr", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            // This fifth code carries a hyphenated suffix, as do the zh-CN and zh-TW Chinese
            // codes. The fifth slot is therefore not always a bare two- or three-letter code, and
            // splitting on the hyphen would change it.
            arrayList.add(new TranslatorModel("Meiteilon Manipuri", "flag_meiteilon", "", "", "mni-Mtei", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Mizo", "flag_mizo", "", "", "lus", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Mongolian", "flag_mongolian", "", "", "mn", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Myanmar Burmese", "flag_myanmar", "my", "", "my", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Nepali", "flag_nepali", "ne", "ne-NP", "ne", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Norwegian", "flag_norwegian", "nb", "nb-NO", "no", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Odia", "flag_hindi", "", "", "or", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Oromo", "flag_oromo", "", "", "om", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Pashto", "flag_pashto", "", "", "ps", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Persian", "flag_persian", "", "fa-IR", "fa", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Polish", "flag_polish", "pl", "pl-PL", "pl", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Portuguese", "flag_portuguese", "pt", "pt-PT", "pt", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Punjabi", "flag_hindi", "", "", "pa", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Quechua", "flag_quechua", "", "", "qu", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Romanian", "flag_romanian", "ro", "ro-RO", "ro", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Russian", "flag_russian", "ru", "ru-RU", "ru", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Samoan", "flag_samoan", "", "", "sm", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Sanskrit", "flag_sanskrit", "", "", "sa", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            // Sepedi precedes Scots Gaelic, one of the spots where display-name order is not
            // strict.
            arrayList.add(new TranslatorModel("Sepedi", "flag_sepedi", "", "", "nso", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Scots Gaelic", "flag_scots_gaelic", "", "", "gd", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Serbian", "flag_serbian", "sr", "sr-RS", "sr", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Sesotho", "flag_sesotho", "", "", "st", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Shona", "flag_shona", "", "", "sn", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            // Sindhi borrows flag_urdu, so two languages resolve to the same flag string.
            arrayList.add(new TranslatorModel("Sindhi", "flag_urdu", "", "", "sd", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Sinhala", "flag_sinhala", "si", "si-LK", "si", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Slovak", "flag_slovak", "sk", "sk-SK", "sk", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Slovenian", "flag_slovenia", "", "sl-SI", "sl", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Somali", "flag_somali", "", "", "so", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Spanish", "flag_spanish", "es", "es-ES", "es", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Sundanese", "flag_sundanese", "su", "su-ID", "su", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Swahili", "flag_swahili", "sw", "sw-TZ", "sw", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Swedish", "flag_swedish", "sv", "sv-SE", "sv", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Tajik", "flag_tajik", "", "", "tg", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Tamil", "flag_hindi", "ta", "ta-IN", "ta", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Tatar", "flag_tatar", "", "", "tt", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Telugu", "flag_hindi", "te", "te-IN", "te", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Thai", "flag_thai", "th", "th-TH", "th", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Tigrinya", "flag_tigrinya", "", "", "ti", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Tsonga", "flag_tsonga", "", "", "ts", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Turkish", "flag_turkish", "tr", "tr-TR", "tr", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Turkmen", "flag_turkmen", "", "", "tk", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Twi", "flag_twi", "", "", "ak", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Ukrainian", "flag_ukrainian", "uk", "uk-UA", "uk", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Urdu", "flag_urdu", "ur", "ur-PK", "ur", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Uyghur", "flag_uyghur", "", "", "ug", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Uzbek", "flag_uzbek", "", "", "uz", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Vietnamese", "flag_vietnamese", "vi", "vi-VN", "vi", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Welsh", "flag_welsh", "", "", "cy", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            // Xhosa reuses flag_afrikaans and leaves both its third and fourth codes empty. Zulu,
            // at the end, shares the same flag but fills its fourth code.
            arrayList.add(new TranslatorModel("Xhosa", "flag_afrikaans", "", "", "xh", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Yiddish", "flag_yiddish", "", "", "yi", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Yoruba", "flag_yoruba", "", "", "yo", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            arrayList.add(new TranslatorModel("Zulu", "flag_afrikaans", "", "zu-ZA", "zu", null, null, null, null, null, null, null, null, null, 0L, 0L, 65504, null));
            }
        // Returns the shared instance whether or not it was filled on this call. The caller always
        // gets the same object, and any change it makes is seen by every later caller.
        return arrayList;
        }
       /**
        * Returns a short list of seven languages. While basicTranslators is empty, which stays
        * true unless outside code fills it, each call builds a brand-new list and returns it
        * without storing it. Callers thus get separate instances, and a change to one is not
        * visible in the next. Once the field holds entries, its contents are returned instead and
        * the built-in languages are not used.
        */
       public static ArrayList getBasicTranslators() {
        ArrayList arrayList = basicTranslators;
        // The branch depends on the field's emptiness, which is checked again on every call.
        // Nothing in this method ever changes that field, so the outcome changes only if outside
        // code fills or clears it.
        if (arrayList.isEmpty()) {
            // Built as a local rather than in basicTranslators. The field stays empty after this
            // call, so the next call repeats the whole build.
            ArrayList arrayList2 = new ArrayList();
            // These entries pass null, not empty strings, in the third and fourth slots, and 65516
            // where the full list passes 65504. Their display names, flag strings and fifth codes
            // match the corresponding full-list entries: English en, Arabic ar, French fr, Italian
            // it, Portuguese pt, Russian ru and Spanish es. The fifth code is a value both lists
            // share.
            arrayList2.add(new TranslatorModel("English", "flag_english", null, null, "en", null, null, null, null, null, null, null, null, null, 0L, 0L, 65516, null));
            arrayList2.add(new TranslatorModel("Arabic", "flag_arabic", null, null, "ar", null, null, null, null, null, null, null, null, null, 0L, 0L, 65516, null));
            arrayList2.add(new TranslatorModel("French", "flag_french", null, null, "fr", null, null, null, null, null, null, null, null, null, 0L, 0L, 65516, null));
            arrayList2.add(new TranslatorModel("Italian", "flag_italian", null, null, "it", null, null, null, null, null, null, null, null, null, 0L, 0L, 65516, null));
            arrayList2.add(new TranslatorModel("Portuguese", "flag_portuguese", null, null, "pt", null, null, null, null, null, null, null, null, null, 0L, 0L, 65516, null));
            arrayList2.add(new TranslatorModel("Russian", "flag_russian", null, null, "ru", null, null, null, null, null, null, null, null, null, 0L, 0L, 65516, null));
            arrayList2.add(new TranslatorModel("Spanish", "flag_spanish", null, null, "es", null, null, null, null, null, null, null, null, null, 0L, 0L, 65516, null));
        // Early return of the fresh local list, so the statement after the if runs only when the
        // field already has entries.
        return arrayList2;
        }
        // Reached only when basicTranslators already has entries, which can come only from code
        // outside this class. Its contents are returned as they are, with no check that they match
        // the seven built-in languages.
        return basicTranslators;


    }
    /**
     * Returns the full shared language list, filling it first if it is empty. Both branches give
     * the same object as getTranslators. When the field is non-empty it is returned directly; when
     * it is empty, getTranslators fills that same field and returns it. The extra check here only
     * skips one method call.
     */
    public static ArrayList getTranslatorsOrCreate() {
        ArrayList arrayList = translators;
        return (arrayList.isEmpty() ? getTranslators() : arrayList);

    }
}
