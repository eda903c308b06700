/*
 * Collects twenty-five per-language name holders under three-letter keys in one serializable,
 * mutable object. Each field defaults to a fresh empty holder, so input that lacks a key still
 * gives a non-null entry. Only an explicit null in the input leaves a field null.
 */
package app.countrydetail

import kotlinx.serialization.Serializable

@Serializable
data class Translations(
	var ara: CountryNameAra? = CountryNameAra(),
	var bre: CountryNameBre? = CountryNameBre(),
	var ces: Ces? = Ces(),
	var cym: Cym? = Cym(),
	var deu: GermanName? = GermanName(),
	var est: EstonianName? = EstonianName(),
	var fin: Fin? = Fin(),
	var fra: FraName? = FraName(),
	var hrv: HrvName? = HrvName(),
	var hun: Hun? = Hun(),
	var ita: CountryNameIta? = CountryNameIta(),
	var jpn: CountryNameJpn? = CountryNameJpn(),
	var kor: Kor? = Kor(),
	var nld: Nld? = Nld(),
	var per: PersianName? = PersianName(),
	var pol: PolishName? = PolishName(),
	var por: PortugueseName? = PortugueseName(),
	var rus: RussianName? = RussianName(),
	var slk: Slk? = Slk(),
	var spa: Spa? = Spa(),
	var srp: Srp? = Srp(),
	var swe: SweName? = SweName(),
	var tur: Tur? = Tur(),
	var urd: CountryNameUrd? = CountryNameUrd(),
	var zho: CountryNameZho? = CountryNameZho()
) {
    /**
     * Empty companion lets extension functions be declared on Translations.Companion.
     */
    companion object
}
