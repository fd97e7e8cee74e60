/*
 * Holds a fixed, in-memory catalogue of gallery images for three landmarks and offers static
 * queries that filter it. A static initializer fills the shared galleryItems list once, when the
 * class is loaded. Each entry is tagged with a landmark type and a subtype taken from the int
 * constants declared first. The type and subtype queries scan that list and keep entries whose
 * isForTimeline is false, and getTimelinedItems and getDetectedItems narrow whatever list a caller
 * passes, so they can be chained on those results. The name lookup, the two time-travel queries
 * and the title lookup instead scan GalleryDatabase.galleryItems, so what they return depends on
 * that list and not on the entries declared here.
 */
package com.fenleria.wowapp.gallery;

import java.util.ArrayList;

/**
 * Every field and method is static, so callers use the class directly and every caller sees the
 * same single list; nothing here ever changes that list after loading.
 */
public class GalleryDatabaseV2 {

    /**
     * Landmark type values 1 to 3 go in the first int argument of each entry, which the type-based
     * queries compare with ==; VICTORIA_HALL tags the first block of entries.
     */
    public static final int VICTORIA_HALL = 1;

    /**
     * This is passed as a subtype, not a type: every National Museum entry uses it in the second
     * int argument. It shares the value 2 with BOTANICAL_GARDEN, which is used only as a type, so
     * the two never clash as long as each stays in its own argument position.
     */
    public static final int SUB_NATIONAL_MEUSEUM = 2;
    /**
     * The type value for the National Museum block; it equals BURKILL_HALL, which is a subtype, so
     * a comparison is only meaningful against the matching getter.
     */
    public static final int NATIONAL_MEUSEUM = 3;

    /**
     * Subtype for every Victoria entry; it equals the VICTORIA_HALL type value, so for that block
     * the same number 1 selects the same entries by type or by subtype.
     */
    public static final int VICTORIA_HALL_ENTRANCE = 1;

    /**
     * Used as a type, in the first int argument of every Botanic Gardens entry, even though it
     * sits among the subtype constants; the botanical spots below are told apart by their own
     * subtype values.
     */
    public static final int BOTANICAL_GARDEN = 2;
    /**
     * The botanical subtypes run from 3 to 11 with no repeats among themselves, so a subtype query
     * with any of them selects a single spot within the garden.
     */
    public static final int BANDSTAND = 4;
    public static final int EGH_CORNER = 5;
    public static final int HOTUM_HALL = 6;
    public static final int PLANT_HOUSE = 7;
    public static final int POW_STEPS = 8;
    public static final int RIDLEY_HALL = 9;
    public static final int SWAN_LAKE = 10;
    public static final int TANGLING_GATE = 11;
    /**
     * Declared after the others but given value 3, which fills the gap between
     * SUB_NATIONAL_MEUSEUM (2) and BANDSTAND (4); moving or renumbering it would mix its entries
     * into another spot's query.
     */
    public static final int BURKILL_HALL = 3;

    /**
     * The final modifier fixes only the reference. The list itself is a mutable ArrayList, so any
     * caller that adds or removes entries changes what every later query in this class returns.
     */
    public static final ArrayList<GalleryItem> galleryItems;

    static {
        // Double-brace initialization: an anonymous ArrayList subclass whose instance initializer
        // calls add, so entries go in strictly in source order, and every filter below keeps that
        // order. Because it is created in a static context, the anonymous class holds no enclosing
        // instance.
        galleryItems = new ArrayList<GalleryItem>() {{
            add(new GalleryItem("Victoria Theatre & Victoria Concert Hall", "assets://victoria_concert_hall/victoria_concert_hall_gallery30.jpeg", "Designed by Colonial Engineer John Bennett, the Victoria Theatre (originally known as the Town Hall) was constructed between 1855 and 1862 using funds set aside by the British Administration and from public donations.", "victoria_concert_hall_gallery30", VICTORIA_HALL, VICTORIA_HALL_ENTRANCE, true, false, 0));
            add(new GalleryItem("Victoria Theatre & Victoria Concert Hall", "assets://victoria_concert_hall/victoria_concert_hall_gallery31.jpeg", "Designed by Colonial Engineer John Bennett, the Victoria Theatre (originally known as the Town Hall) was constructed between 1855 and 1862 using funds set aside by the British Administration and from public donations.", "victoria_concert_hall_gallery31", VICTORIA_HALL, VICTORIA_HALL_ENTRANCE, true, false, 0));
            add(new GalleryItem("Victoria Theatre & Victoria Concert Hall", "assets://victoria_concert_hall/victoria_concert_hall_gallery32.jpeg", "Designed by Colonial Engineer John Bennett, the Victoria Theatre (originally known as the Town Hall) was constructed between 1855 and 1862 using funds set aside by the British Administration and from public donations.", "victoria_concert_hall_gallery32", VICTORIA_HALL, VICTORIA_HALL_ENTRANCE, true, false, 0));
            add(new GalleryItem("Victoria Theatre & Victoria Concert Hall", "assets://victoria_concert_hall/victoria_concert_hall_gallery33.jpeg", "Designed by Colonial Engineer John Bennett, the Victoria Theatre (originally known as the Town Hall) was constructed between 1855 and 1862 using funds set aside by the British Administration and from public donations.", "victoria_concert_hall_gallery33", VICTORIA_HALL, VICTORIA_HALL_ENTRANCE, true, false, 0));
            add(new GalleryItem("Victoria Theatre & Victoria Concert Hall", "assets://victoria_concert_hall/victoria_concert_hall_gallery34.jpeg", "Designed by Colonial Engineer John Bennett, the Victoria Theatre (originally known as the Town Hall) was constructed between 1855 and 1862 using funds set aside by the British Administration and from public donations.", "victoria_concert_hall_gallery34", VICTORIA_HALL, VICTORIA_HALL_ENTRANCE, true, false, 0));
            // Identical string literals are interned by Java, so the repeated titles and
            // descriptions across entries share one String instance rather than one per entry.
            add(new GalleryItem("Victoria Theatre & Victoria Concert Hall", "assets://victoria_concert_hall/victoria_concert_hall_gallery9.png", "Singapore’s national anthem, “Majulah Singapura”, was originally written to commemorate the opening of the refurbished Victoria Theatre, where it was performed in 1958. When Singapore gained self-government status and the PAP came into power in 1959, Dr Toh Chin Chye, one of the founding members of the party, was looking for a suitable song for Singapore’s national anthem. He heard about “Majulah Singapura” and had it adapted for this new use", "victoria_concert_hall_gallery9", VICTORIA_HALL, VICTORIA_HALL_ENTRANCE, false, false, 1960));
            add(new GalleryItem("Victoria Theatre & Victoria Concert Hall", "assets://victoria_concert_hall/victoria_concert_hall_gallery13.png", "The Victoria Theatre has also been an iconic performance venue over the decades", "victoria_concert_hall_gallery13", VICTORIA_HALL, VICTORIA_HALL_ENTRANCE, false, false, 0));
            // Here the trailing int is non-zero while both booleans are false, so a non-zero value
            // in that slot does not by itself come with either flag set.
            add(new GalleryItem("Victoria Theatre & Victoria Concert Hall", "assets://victoria_concert_hall/victoria_concert_hall_gallery28.jpeg", "The Victoria Concert Hall was built as the Victoria Memorial Hall in 1905. The clock tower was built together with the Memorial Hall. On 18 October 1905, it was as declared open by Governor Sir John Anderson", "victoria_concert_hall_gallery28", VICTORIA_HALL, VICTORIA_HALL_ENTRANCE, false, false, 1905));
            add(new GalleryItem("Victoria Theatre & Victoria Concert Hall", "assets://victoria_concert_hall/victoria_concert_hall_gallery10.png", "It was constructed next to the Town Hall (now known as Victoria Theatre) in memory of Queen Victoria. The foundation stone was laid during the auspicious occasion of King Edward VII’s coronation celebration on 10 August 1902", "victoria_concert_hall_gallery10", VICTORIA_HALL, VICTORIA_HALL_ENTRANCE, false, false, 1902));
            add(new GalleryItem("Victoria Theatre & Victoria Concert Hall", "assets://victoria_concert_hall/victoria_concert_hall_gallery11.png", "It was constructed next to the Town Hall (now known as Victoria Theatre) in memory of Queen Victoria. The foundation stone was laid during the auspicious occasion of King Edward VII’s coronation celebration on 10 August 1902", "victoria_concert_hall_gallery11", VICTORIA_HALL, VICTORIA_HALL_ENTRANCE, false, false, 1902));
            add(new GalleryItem("Victoria Theatre & Victoria Concert Hall", "assets://victoria_concert_hall/victoria_concert_hall_gallery26.jpeg", "The People’s Action Party (PAP) held its inaugural meeting in the Victoria Memorial Hall on 21 November 1954", "victoria_concert_hall_gallery26", VICTORIA_HALL, VICTORIA_HALL_ENTRANCE, false, false, 1954));
            add(new GalleryItem("Victoria Theatre & Victoria Concert Hall", "assets://victoria_concert_hall/victoria_concert_hall_gallery14.png", "Since 1980, the Victoria Memorial Hall has been home to the Singapore Symphony Orchestra (SSO). To reflect its new identity, the Memorial Hall was renamed the Victoria Concert Hall. Then-Prime Minister Lee Kuan Yew officiated at the opening ceremony of the Concert Hall on 1 October 1980, the day when SSO sounded its first note in its new home", "victoria_concert_hall_gallery14", VICTORIA_HALL, VICTORIA_HALL_ENTRANCE, false, false, 1980));
            add(new GalleryItem("Victoria Theatre & Victoria Concert Hall", "assets://victoria_concert_hall/victoria_concert_hall_gallery27.jpeg", "Connecting the Town Hall and Victoria Memorial Hall is a 54-metre clock tower, which was completed in 1905. It was only a year later that the clock faces received their timepieces and peal of bells, which were donated by the Straits Trading Company", "victoria_concert_hall_gallery27", VICTORIA_HALL, VICTORIA_HALL_ENTRANCE, true, false, 0));
            add(new GalleryItem("Victoria Theatre & Victoria Concert Hall", "assets://victoria_concert_hall/victoria_concert_hall_gallery18.png", "This statue, built in honour of Sir Stamford Raffles, the man who is recognised as the founder of modern Singapore, was unveiled on 27 June 1887 at the Padang. In 1919, as part of the Centenary celebrations of Singapore’s founding, it was relocated to the front of the Victoria Theatre and Victoria Memorial Hall. In 1943, during the Japanese Occupation, it was removed to the Raffles Library and Museum (renamed Syonan Hakubutsu Kan during the Occupation, and present-day National Museum of Singapore). It was officially returned to its position in front of the Victoria Theatre and Victoria Memorial Hall in 1946.", "victoria_concert_hall_gallery18", VICTORIA_HALL, VICTORIA_HALL_ENTRANCE, true, false, 0));
            // This run of five entries is the only Victoria group declared with (false, true) and
            // a trailing value; their descriptions are empty strings, not null.
            add(new GalleryItem("Victoria Theatre & Victoria Concert Hall", "assets://victoria_concert_hall/victoria_concert_hall_gallery35.jpg", "", "victoria_concert_hall_gallery35", VICTORIA_HALL, VICTORIA_HALL_ENTRANCE, false, true, 1950));
            add(new GalleryItem("Victoria Theatre & Victoria Concert Hall", "assets://victoria_concert_hall/victoria_concert_hall_gallery36.jpg", "", "victoria_concert_hall_gallery36", VICTORIA_HALL, VICTORIA_HALL_ENTRANCE, false, true, 1960));
            add(new GalleryItem("Victoria Theatre & Victoria Concert Hall", "assets://victoria_concert_hall/victoria_concert_hall_gallery37.jpg", "", "victoria_concert_hall_gallery37", VICTORIA_HALL, VICTORIA_HALL_ENTRANCE, false, true, 1970));
            // The file in the path (gallery20.jpg) and the short name string (gallery38) differ
            // here, as they do on the next line, so neither can be derived from the other; a
            // lookup by name has to use the name string exactly.
            add(new GalleryItem("Victoria Theatre & Victoria Concert Hall", "assets://victoria_concert_hall/victoria_concert_hall_gallery20.jpg", "", "victoria_concert_hall_gallery38", VICTORIA_HALL, VICTORIA_HALL_ENTRANCE, false, true, 1980));
            add(new GalleryItem("Victoria Theatre & Victoria Concert Hall", "assets://victoria_concert_hall/victoria_concert_hall_gallery19.jpg", "", "victoria_concert_hall_gallery39", VICTORIA_HALL, VICTORIA_HALL_ENTRANCE, false, true, 1990));
            // From here to the end of the block, entries are declared with (false, false, 0) and
            // empty descriptions; they differ only in path and name.
            add(new GalleryItem("Victoria Theatre & Victoria Concert Hall", "assets://victoria_concert_hall/victoria_concert_hall_gallery1.png", "", "victoria_concert_hall_gallery1", VICTORIA_HALL, VICTORIA_HALL_ENTRANCE, false, false, 0));
            add(new GalleryItem("Victoria Theatre & Victoria Concert Hall", "assets://victoria_concert_hall/victoria_concert_hall_gallery2.png", "", "victoria_concert_hall_gallery2", VICTORIA_HALL, VICTORIA_HALL_ENTRANCE, false, false, 0));
            add(new GalleryItem("Victoria Theatre & Victoria Concert Hall", "assets://victoria_concert_hall/victoria_concert_hall_gallery3.png", "", "victoria_concert_hall_gallery3", VICTORIA_HALL, VICTORIA_HALL_ENTRANCE, false, false, 0));
            add(new GalleryItem("Victoria Theatre & Victoria Concert Hall", "assets://victoria_concert_hall/victoria_concert_hall_gallery4.png", "", "victoria_concert_hall_gallery4", VICTORIA_HALL, VICTORIA_HALL_ENTRANCE, false, false, 0));
            add(new GalleryItem("Victoria Theatre & Victoria Concert Hall", "assets://victoria_concert_hall/victoria_concert_hall_gallery5.png", "", "victoria_concert_hall_gallery5", VICTORIA_HALL, VICTORIA_HALL_ENTRANCE, false, false, 0));
            add(new GalleryItem("Victoria Theatre & Victoria Concert Hall", "assets://victoria_concert_hall/victoria_concert_hall_gallery6.png", "", "victoria_concert_hall_gallery6", VICTORIA_HALL, VICTORIA_HALL_ENTRANCE, false, false, 0));
            add(new GalleryItem("Victoria Theatre & Victoria Concert Hall", "assets://victoria_concert_hall/victoria_concert_hall_gallery7.png", "", "victoria_concert_hall_gallery7", VICTORIA_HALL, VICTORIA_HALL_ENTRANCE, false, false, 0));
            add(new GalleryItem("Victoria Theatre & Victoria Concert Hall", "assets://victoria_concert_hall/victoria_concert_hall_gallery8.png", "", "victoria_concert_hall_gallery8", VICTORIA_HALL, VICTORIA_HALL_ENTRANCE, false, false, 0));
            add(new GalleryItem("Victoria Theatre & Victoria Concert Hall", "assets://victoria_concert_hall/victoria_concert_hall_gallery12.png", "", "victoria_concert_hall_gallery12", VICTORIA_HALL, VICTORIA_HALL_ENTRANCE, false, false, 0));
            add(new GalleryItem("Victoria Theatre & Victoria Concert Hall", "assets://victoria_concert_hall/victoria_concert_hall_gallery15.png", "", "victoria_concert_hall_gallery15", VICTORIA_HALL, VICTORIA_HALL_ENTRANCE, false, false, 0));
            add(new GalleryItem("Victoria Theatre & Victoria Concert Hall", "assets://victoria_concert_hall/victoria_concert_hall_gallery16.png", "", "victoria_concert_hall_gallery16", VICTORIA_HALL, VICTORIA_HALL_ENTRANCE, false, false, 0));
            add(new GalleryItem("Victoria Theatre & Victoria Concert Hall", "assets://victoria_concert_hall/victoria_concert_hall_gallery17.png", "", "victoria_concert_hall_gallery17", VICTORIA_HALL, VICTORIA_HALL_ENTRANCE, false, false, 0));
            add(new GalleryItem("Victoria Theatre & Victoria Concert Hall", "assets://victoria_concert_hall/victoria_concert_hall_gallery21.png", "", "victoria_concert_hall_gallery21", VICTORIA_HALL, VICTORIA_HALL_ENTRANCE, false, false, 0));
            add(new GalleryItem("Victoria Theatre & Victoria Concert Hall", "assets://victoria_concert_hall/victoria_concert_hall_gallery22.png", "", "victoria_concert_hall_gallery22", VICTORIA_HALL, VICTORIA_HALL_ENTRANCE, false, false, 0));
            add(new GalleryItem("Victoria Theatre & Victoria Concert Hall", "assets://victoria_concert_hall/victoria_concert_hall_gallery23.png", "", "victoria_concert_hall_gallery23", VICTORIA_HALL, VICTORIA_HALL_ENTRANCE, false, false, 0));
            add(new GalleryItem("Victoria Theatre & Victoria Concert Hall", "assets://victoria_concert_hall/victoria_concert_hall_gallery24.png", "", "victoria_concert_hall_gallery24", VICTORIA_HALL, VICTORIA_HALL_ENTRANCE, false, false, 0));
            add(new GalleryItem("Victoria Theatre & Victoria Concert Hall", "assets://victoria_concert_hall/victoria_concert_hall_gallery25.png", "", "victoria_concert_hall_gallery25", VICTORIA_HALL, VICTORIA_HALL_ENTRANCE, false, false, 0));
            // Last Victoria entry; all 37 entries in this block share the same title, so a title
            // lookup over them by type or subtype yields the same text whichever entry matches
            // first.
            add(new GalleryItem("Victoria Theatre & Victoria Concert Hall", "assets://victoria_concert_hall/victoria_concert_hall_gallery29.jpeg", "", "victoria_concert_hall_gallery29", VICTORIA_HALL, VICTORIA_HALL_ENTRANCE, false, false, 0));

            // The Botanic Gardens block starts here. Every entry has an empty description and uses
            // BOTANICAL_GARDEN as its type, with the spot given by the subtype argument.
            add(new GalleryItem("Singapore Botanic Gardens", "assets://botanical_garden/burkill_hall/burkill_hall_detect1.png", "", "burkill_hall_detect1", BOTANICAL_GARDEN, BURKILL_HALL, true, false, 0));
            add(new GalleryItem("Singapore Botanic Gardens", "assets://botanical_garden/burkill_hall/burkill_hall_detect2.png", "", "burkill_hall_detect2", BOTANICAL_GARDEN, BURKILL_HALL, true, false, 0));
            add(new GalleryItem("Singapore Botanic Gardens", "assets://botanical_garden/burkill_hall/burkill_hall_detect3.png", "", "burkill_hall_detect3", BOTANICAL_GARDEN, BURKILL_HALL, true, false, 0));
            add(new GalleryItem("Singapore Botanic Gardens", "assets://botanical_garden/bandstand/bandstand_detect1.png", "", "bandstand_detect1", BOTANICAL_GARDEN, BANDSTAND, true, false, 0));
            add(new GalleryItem("Singapore Botanic Gardens", "assets://botanical_garden/ejh_corner_house/egh_corner_detect1.png", "", "egh_corner_detect1", BOTANICAL_GARDEN, EGH_CORNER, true, false, 0));
            add(new GalleryItem("Singapore Botanic Gardens", "assets://botanical_garden/ejh_corner_house/egh_corner_detect2.png", "", "egh_corner_detect2", BOTANICAL_GARDEN, EGH_CORNER, true, false, 0));
            add(new GalleryItem("Singapore Botanic Gardens", "assets://botanical_garden/ejh_corner_house/egh_corner_detect3.png", "", "egh_corner_detect3", BOTANICAL_GARDEN, EGH_CORNER, true, false, 0));
            // The assets folder name (holttum) and the constant and name strings (hottum) are
            // spelled differently; the path and the name are separate values, so only the path has
            // to match the file on disk.
            add(new GalleryItem("Singapore Botanic Gardens", "assets://botanical_garden/pathway_beside_holttum_hall/hottum_hall_detect1.png", "", "hottum_hall_detect1", BOTANICAL_GARDEN, HOTUM_HALL, true, false, 0));
            add(new GalleryItem("Singapore Botanic Gardens", "assets://botanical_garden/pathway_beside_holttum_hall/hottum_hall_detect2.png", "", "hottum_hall_detect2", BOTANICAL_GARDEN, HOTUM_HALL, true, false, 0));
            add(new GalleryItem("Singapore Botanic Gardens", "assets://botanical_garden/pathway_beside_holttum_hall/hottum_hall_detect3.png", "", "hottum_hall_detect3", BOTANICAL_GARDEN, HOTUM_HALL, true, false, 0));
            // Two HOTUM_HALL entries declared with (false, false, 0) sit among the detect entries;
            // unlike most of this block they have neither boolean set.
            add(new GalleryItem("Singapore Botanic Gardens", "assets://botanical_garden/pathway_beside_holttum_hall/hottum_hall_time_travel_1.jpg", "", "hottum_hall_time_travel_1", BOTANICAL_GARDEN, HOTUM_HALL, false, false, 0));
            add(new GalleryItem("Singapore Botanic Gardens", "assets://botanical_garden/pathway_beside_holttum_hall/hottum_hall_time_travel_2.png", "", "hottum_hall_time_travel_2", BOTANICAL_GARDEN, HOTUM_HALL, false, false, 0));
            add(new GalleryItem("Singapore Botanic Gardens", "assets://botanical_garden/plant_house/plant_house_detect1.png", "", "plant_house_detect1", BOTANICAL_GARDEN, PLANT_HOUSE, true, false, 0));
            add(new GalleryItem("Singapore Botanic Gardens", "assets://botanical_garden/pow_steps/pow_steps_detect1.png", "", "pow_steps_detect1", BOTANICAL_GARDEN, POW_STEPS, true, false, 0));
            add(new GalleryItem("Singapore Botanic Gardens", "assets://botanical_garden/pow_steps/pow_steps_detect2.png", "", "pow_steps_detect2", BOTANICAL_GARDEN, POW_STEPS, true, false, 0));
            add(new GalleryItem("Singapore Botanic Gardens", "assets://botanical_garden/ridley_hall/ridley_hall_detect1.png", "", "ridley_hall_detect1", BOTANICAL_GARDEN, RIDLEY_HALL, true, false, 0));
            // SWAN_LAKE (10) has 12 entries declared with (true, false) in this run, plus 3 with
            // (false, true) further down, so 15 entries carry that subtype in total.
            add(new GalleryItem("Singapore Botanic Gardens", "assets://botanical_garden/swan_lake/swan_lake_detect1.png", "", "swan_lake_detect1", BOTANICAL_GARDEN, SWAN_LAKE, true, false, 0));
            add(new GalleryItem("Singapore Botanic Gardens", "assets://botanical_garden/swan_lake/swan_lake_detect2.png", "", "swan_lake_detect2", BOTANICAL_GARDEN, SWAN_LAKE, true, false, 0));
            add(new GalleryItem("Singapore Botanic Gardens", "assets://botanical_garden/swan_lake/swan_lake_detect3.png", "", "swan_lake_detect3", BOTANICAL_GARDEN, SWAN_LAKE, true, false, 0));
            add(new GalleryItem("Singapore Botanic Gardens", "assets://botanical_garden/swan_lake/swan_lake_detect4.png", "", "swan_lake_detect4", BOTANICAL_GARDEN, SWAN_LAKE, true, false, 0));
            add(new GalleryItem("Singapore Botanic Gardens", "assets://botanical_garden/swan_lake/swan_lake_detect5.jpg", "", "swan_lake_detect5", BOTANICAL_GARDEN, SWAN_LAKE, true, false, 0));
            // The numbering in the names skips from detect5 to detect7; nothing in this class
            // counts or indexes entries by that number, so gaps have no effect.
            add(new GalleryItem("Singapore Botanic Gardens", "assets://botanical_garden/swan_lake/swan_lake_detect7.jpg", "", "swan_lake_detect7", BOTANICAL_GARDEN, SWAN_LAKE, true, false, 0));
            add(new GalleryItem("Singapore Botanic Gardens", "assets://botanical_garden/swan_lake/swan_lake_detect8.jpg", "", "swan_lake_detect8", BOTANICAL_GARDEN, SWAN_LAKE, true, false, 0));
            add(new GalleryItem("Singapore Botanic Gardens", "assets://botanical_garden/swan_lake/swan_lake_detect9.jpg", "", "swan_lake_detect9", BOTANICAL_GARDEN, SWAN_LAKE, true, false, 0));
            add(new GalleryItem("Singapore Botanic Gardens", "assets://botanical_garden/swan_lake/swan_lake_detect10.jpg", "", "swan_lake_detect10", BOTANICAL_GARDEN, SWAN_LAKE, true, false, 0));
            add(new GalleryItem("Singapore Botanic Gardens", "assets://botanical_garden/swan_lake/swan_lake_detect11.jpg", "", "swan_lake_detect11", BOTANICAL_GARDEN, SWAN_LAKE, true, false, 0));
            add(new GalleryItem("Singapore Botanic Gardens", "assets://botanical_garden/swan_lake/swan_lake_detect12.jpg", "", "swan_lake_detect12", BOTANICAL_GARDEN, SWAN_LAKE, true, false, 0));
            add(new GalleryItem("Singapore Botanic Gardens", "assets://botanical_garden/swan_lake/swan_lake_detect13.jpg", "", "swan_lake_detect13", BOTANICAL_GARDEN, SWAN_LAKE, true, false, 0));
            // The only TANGLING_GATE entry declared with (true, false); the other six entries for
            // that subtype are declared with (false, true).
            add(new GalleryItem("Singapore Botanic Gardens", "assets://botanical_garden/tangling_gate/tangling_gate_detect1.png", "", "tangling_gate_detect1", BOTANICAL_GARDEN, TANGLING_GATE, true, false, 0));
            // From here the botanical entries are declared with (false, true) and a trailing int
            // equal to the number in the file name, e.g. 1877 for bandstand_time_travel_1877. They
            // are roughly ordered by that number, and because every query keeps source order,
            // reordering these lines changes the order callers receive.
            add(new GalleryItem("Singapore Botanic Gardens", "assets://botanical_garden/bandstand/bandstand_time_travel_1877.png", "", "bandstand_time_travel_1877", BOTANICAL_GARDEN, BANDSTAND, false, true, 1877));
            add(new GalleryItem("Singapore Botanic Gardens", "assets://botanical_garden/swan_lake/swan_lake_time_travel_1877_1.png", "", "swan_lake_time_travel_1877_1", BOTANICAL_GARDEN, SWAN_LAKE, false, true, 1877));
            add(new GalleryItem("Singapore Botanic Gardens", "assets://botanical_garden/swan_lake/swan_lake_time_travel_1877_2.png", "", "swan_lake_time_travel_1877_2", BOTANICAL_GARDEN, SWAN_LAKE, false, true, 1877));
            add(new GalleryItem("Singapore Botanic Gardens", "assets://botanical_garden/plant_house/plant_house_time_travel_1882.png", "", "plant_house_time_travel_1882", BOTANICAL_GARDEN, PLANT_HOUSE, false, true, 1882));
            add(new GalleryItem("Singapore Botanic Gardens", "assets://botanical_garden/tangling_gate/tangling_gate_time_travel_1890.png", "", "tangling_gate_time_travel_1890", BOTANICAL_GARDEN, TANGLING_GATE, false, true, 1890));
            add(new GalleryItem("Singapore Botanic Gardens", "assets://botanical_garden/ridley_hall/ridley_hall_time_travel_1900.png", "", "ridley_hall_time_travel_1900", BOTANICAL_GARDEN, RIDLEY_HALL, false, true, 1900));
            add(new GalleryItem("Singapore Botanic Gardens", "assets://botanical_garden/tangling_gate/tangling_gate_time_travel_1920.png", "", "tangling_gate_time_travel_1920", BOTANICAL_GARDEN, TANGLING_GATE, false, true, 1920));
            // Here the number leads the name string (1922_hottum_hall_time_travel) instead of
            // ending it, so code that parses the number out of a name cannot rely on one position.
            add(new GalleryItem("Singapore Botanic Gardens", "assets://botanical_garden/pathway_beside_holttum_hall/1922_hottum_hall_time_travel.png", "", "1922_hottum_hall_time_travel", BOTANICAL_GARDEN, HOTUM_HALL, false, true, 1922));
            add(new GalleryItem("Singapore Botanic Gardens", "assets://botanical_garden/bandstand/bandstand_time_travel_1957.png", "", "bandstand_time_travel_1957", BOTANICAL_GARDEN, BANDSTAND, false, true, 1957));
            add(new GalleryItem("Singapore Botanic Gardens", "assets://botanical_garden/swan_lake/swan_lake_time_travel_1957.png", "", "swan_lake_time_travel_1957", BOTANICAL_GARDEN, SWAN_LAKE, false, true, 1957));
            add(new GalleryItem("Singapore Botanic Gardens", "assets://botanical_garden/burkill_hall/burkill_hall_time_travel_1959.png", "", "burkill_hall_time_travel_1959", BOTANICAL_GARDEN, BURKILL_HALL, false, true, 1959));
            add(new GalleryItem("Singapore Botanic Gardens", "assets://botanical_garden/tangling_gate/tangling_gate_time_travel_1959.png", "", "tangling_gate_time_travel_1959", BOTANICAL_GARDEN, TANGLING_GATE, false, true, 1959));
            add(new GalleryItem("Singapore Botanic Gardens", "assets://botanical_garden/tangling_gate/tangling_gate_time_travel_1965.png", "", "tangling_gate_time_travel_1965", BOTANICAL_GARDEN, TANGLING_GATE, false, true, 1965));
            add(new GalleryItem("Singapore Botanic Gardens", "assets://botanical_garden/pow_steps/pow_steps_time_travel_1969.png", "", "pow_steps_time_travel_1969", BOTANICAL_GARDEN, POW_STEPS, false, true, 1969));
            add(new GalleryItem("Singapore Botanic Gardens", "assets://botanical_garden/tangling_gate/tangling_gate_time_travel_1999.png", "", "tangling_gate_time_travel_1999", BOTANICAL_GARDEN, TANGLING_GATE, false, true, 1999));
            add(new GalleryItem("Singapore Botanic Gardens", "assets://botanical_garden/pathway_beside_holttum_hall/2000_hottum_hall_time_travel.png", "", "2000_hottum_hall_time_travel", BOTANICAL_GARDEN, HOTUM_HALL, false, true, 2000));
            add(new GalleryItem("Singapore Botanic Gardens", "assets://botanical_garden/tangling_gate/tangling_gate_time_travel_2006.png", "", "tangling_gate_time_travel_2006", BOTANICAL_GARDEN, TANGLING_GATE, false, true, 2006));
            // Two HOTUM_HALL entries share the value 2014 and differ only by the _2 suffix in path
            // and name; a name lookup separates them, but a query by type, subtype or flag returns
            // both.
            add(new GalleryItem("Singapore Botanic Gardens", "assets://botanical_garden/pathway_beside_holttum_hall/2014_hottum_hall_time_travel.png", "", "2014_hottum_hall_time_travel", BOTANICAL_GARDEN, HOTUM_HALL, false, true, 2014));
            add(new GalleryItem("Singapore Botanic Gardens", "assets://botanical_garden/pathway_beside_holttum_hall/2014_hottum_hall_time_travel_2.png", "", "2014_hottum_hall_time_travel_2", BOTANICAL_GARDEN, HOTUM_HALL, false, true, 2014));
            add(new GalleryItem("Singapore Botanic Gardens", "assets://botanical_garden/plant_house/plant_house_time_travel_2014.png", "", "plant_house_time_travel_2014", BOTANICAL_GARDEN, PLANT_HOUSE, false, true, 2014));

            // The National Museum block uses type NATIONAL_MEUSEUM (3) with subtype
            // SUB_NATIONAL_MEUSEUM (2) on every entry. Its first name string is national_museum
            // rather than image1, unlike the file in its path.
            add(new GalleryItem("National Museum of Singapore", "assets://national_museum/image1.jpeg", "The National Museum is the oldest museum building in Singapore. It is also the only building from colonial Singapore designed for a cultural rather than a government/administrative purpose", "national_museum", NATIONAL_MEUSEUM, SUB_NATIONAL_MEUSEUM, true, false, 0));
            add(new GalleryItem("National Museum of Singapore", "assets://national_museum/image2.jpeg", "The National Museum is the oldest museum building in Singapore. It is also the only building from colonial Singapore designed for a cultural rather than a government/administrative purpose", "image2", NATIONAL_MEUSEUM, SUB_NATIONAL_MEUSEUM, true, false, 0));
            add(new GalleryItem("National Museum of Singapore", "assets://national_museum/image4.jpeg", "The stately design of the building is largely Neo-Palladian in style, which is characterised by the highly symmetrical front façade, as well as various Classical features, such as the generous use of Roman columns and pilasters. Neat rows of large windows ensured ample ventilation in the museum, which was very much needed in tropical Singapore. Of particular interest in the building is the rotunda, which is crowned with a dome – a feature typical in Renaissance-style buildings – adorned with stained-glass panels", "image4", NATIONAL_MEUSEUM, SUB_NATIONAL_MEUSEUM, false, false, 0));
            // Titles are set per entry, not per landmark: this entry and the next carry floor-plan
            // titles, and the one after has an empty title, although all three share the museum's
            // type and subtype.
            add(new GalleryItem("Ground Floor Plan", "assets://national_museum/image5.png", "Construction of the museum’s dome was not easy and it was reported that the first building contractor, Chan Ah Quan, went mad trying to construct the dome ", "image5", NATIONAL_MEUSEUM, SUB_NATIONAL_MEUSEUM, false, false, 0));
            add(new GalleryItem("First Floor Plan", "assets://national_museum/image6.png", "Construction of the museum’s dome was not easy and it was reported that the first building contractor, Chan Ah Quan, went mad trying to construct the dome ", "image6", NATIONAL_MEUSEUM, SUB_NATIONAL_MEUSEUM, false, false, 0));
            // An empty title here means getGalleryTitle would skip this entry and keep scanning
            // for one with at least one character.
            add(new GalleryItem("", "assets://national_museum/image7.png", "The dome was completed for the British Queen Victoria’s Jubilee year; there are 50 coloured glass panels, one for each year of her reign.", "image7", NATIONAL_MEUSEUM, SUB_NATIONAL_MEUSEUM, false, false, 0));
            add(new GalleryItem("National Museum of Singapore", "assets://national_museum/image8.jpeg", "The dome was completed for the British Queen Victoria’s Jubilee year; there are 50 coloured glass panels, one for each year of her reign.", "image8", NATIONAL_MEUSEUM, SUB_NATIONAL_MEUSEUM, false, false, 0));
            add(new GalleryItem("National Museum of Singapore", "assets://national_museum/image9.jpeg", "A familiar image that may be etched in the memories of many Singaporeans is the extremely large skeleton of an enormous blue whale (42 feet long) that hung from the ceiling near the entrance of the museum. The skeleton was originally found stranded near the town of Malacca", "image9", NATIONAL_MEUSEUM, SUB_NATIONAL_MEUSEUM, false, false, 0));
            add(new GalleryItem("National Museum of Singapore", "assets://national_museum/image10.png", "A familiar image that may be etched in the memories of many Singaporeans is the extremely large skeleton of an enormous blue whale (42 feet long) that hung from the ceiling near the entrance of the museum. The skeleton was originally found stranded near the town of Malacca", "image10", NATIONAL_MEUSEUM, SUB_NATIONAL_MEUSEUM, false, false, 0));
            add(new GalleryItem("National Museum of Singapore", "assets://national_museum/image11.png", "A familiar image that may be etched in the memories of many Singaporeans is the extremely large skeleton of an enormous blue whale (42 feet long) that hung from the ceiling near the entrance of the museum. The skeleton was originally found stranded near the town of Malacca", "image11", NATIONAL_MEUSEUM, SUB_NATIONAL_MEUSEUM, false, false, 0));
            add(new GalleryItem("National Museum of Singapore", "assets://national_museum/image12.png", "A familiar image that may be etched in the memories of many Singaporeans is the extremely large skeleton of an enormous blue whale (42 feet long) that hung from the ceiling near the entrance of the museum. The skeleton was originally found stranded near the town of Malacca", "image12", NATIONAL_MEUSEUM, SUB_NATIONAL_MEUSEUM, false, false, 0));
            add(new GalleryItem("National Museum of Singapore", "assets://national_museum/image13.png", "The museum was also a gathering place for festive seasons during the 1950s and 1960s. The number of visits was especially high in Chinese New Year, Hari Raya Puasa, and Easter. During Chinese New Year, many hawkers would even set up stalls in the museum’s vicinity to cater to the annual rush of people to the museum", "image13", NATIONAL_MEUSEUM, SUB_NATIONAL_MEUSEUM, false, false, 0));
            add(new GalleryItem("National Museum of Singapore", "assets://national_museum/image14.jpeg", "The museum was also a gathering place for festive seasons during the 1950s and 1960s. The number of visits was especially high in Chinese New Year, Hari Raya Puasa, and Easter. During Chinese New Year, many hawkers would even set up stalls in the museum’s vicinity to cater to the annual rush of people to the museum", "image14", NATIONAL_MEUSEUM, SUB_NATIONAL_MEUSEUM, false, false, 0));
            // The entries from image3 through image30 with an empty description are still added;
            // the description is never checked by any query here, so empty text does not exclude
            // an entry.
            add(new GalleryItem("National Museum of Singapore", "assets://national_museum/image3.jpeg", "", "image3", NATIONAL_MEUSEUM, SUB_NATIONAL_MEUSEUM, false, false, 0));
            add(new GalleryItem("National Museum of Singapore", "assets://national_museum/image16.jpeg", "The museum has also been involved in many major evens such as the annual Singapore Night Festival, during which art films and videos are screened on the building’s façade", "image16", NATIONAL_MEUSEUM, SUB_NATIONAL_MEUSEUM, false, false, 0));
            add(new GalleryItem("National Museum of Singapore", "assets://national_museum/image17.png", "The museum has also been involved in many major evens such as the annual Singapore Night Festival, during which art films and videos are screened on the building’s façade", "image17", NATIONAL_MEUSEUM, SUB_NATIONAL_MEUSEUM, false, false, 0));
            add(new GalleryItem("National Museum of Singapore", "assets://national_museum/image18.png", "The museum has also been involved in many major evens such as the annual Singapore Night Festival, during which art films and videos are screened on the building’s façade", "image18", NATIONAL_MEUSEUM, SUB_NATIONAL_MEUSEUM, false, false, 0));
            add(new GalleryItem("National Museum of Singapore", "assets://national_museum/image19.jpeg", "The museum has also been involved in many major evens such as the annual Singapore Night Festival, during which art films and videos are screened on the building’s façade", "image19", NATIONAL_MEUSEUM, SUB_NATIONAL_MEUSEUM, false, false, 0));
            add(new GalleryItem("National Museum of Singapore", "assets://national_museum/image20.png", "The museum has also been involved in many major evens such as the annual Singapore Night Festival, during which art films and videos are screened on the building’s façade", "image20", NATIONAL_MEUSEUM, SUB_NATIONAL_MEUSEUM, false, false, 0));
            add(new GalleryItem("National Museum of Singapore", "assets://national_museum/image21.jpeg", "The museum has also been involved in many major evens such as the annual Singapore Night Festival, during which art films and videos are screened on the building’s façade", "image21", NATIONAL_MEUSEUM, SUB_NATIONAL_MEUSEUM, false, false, 0));
            add(new GalleryItem("National Museum of Singapore", "assets://national_museum/image22.jpeg", "Even though the museum is now a historical and cultural museum, it used to house a biological collection and  zoological specimens", "image22", NATIONAL_MEUSEUM, SUB_NATIONAL_MEUSEUM, false, false, 0));
            add(new GalleryItem("National Museum of Singapore", "assets://national_museum/image23.jpeg", "Even though the museum is now a historical and cultural museum, it used to house a biological collection and  zoological specimens", "image23", NATIONAL_MEUSEUM, SUB_NATIONAL_MEUSEUM, false, false, 0));
            add(new GalleryItem("National Museum of Singapore", "assets://national_museum/image24.png", "Even though the museum is now a historical and cultural museum, it used to house a biological collection and  zoological specimens", "image24", NATIONAL_MEUSEUM, SUB_NATIONAL_MEUSEUM, false, false, 0));
            add(new GalleryItem("National Museum of Singapore", "assets://national_museum/image25.png", "Even though the museum is now a historical and cultural museum, it used to house a biological collection and  zoological specimens", "image25", NATIONAL_MEUSEUM, SUB_NATIONAL_MEUSEUM, false, false, 0));
            add(new GalleryItem("National Museum of Singapore", "assets://national_museum/image26.png", "Even though the museum is now a historical and cultural museum, it used to house a biological collection and  zoological specimens", "image26", NATIONAL_MEUSEUM, SUB_NATIONAL_MEUSEUM, false, false, 0));
            add(new GalleryItem("National Museum of Singapore", "assets://national_museum/image27.jpeg", "Even though the museum is now a historical and cultural museum, it used to house a biological collection and  zoological specimens", "image27", NATIONAL_MEUSEUM, SUB_NATIONAL_MEUSEUM, false, false, 0));
            add(new GalleryItem("National Museum of Singapore", "assets://national_museum/image28.jpeg", "", "image28", NATIONAL_MEUSEUM, SUB_NATIONAL_MEUSEUM, false, false, 0));
            add(new GalleryItem("National Museum of Singapore", "assets://national_museum/image29.jpeg", "", "image29", NATIONAL_MEUSEUM, SUB_NATIONAL_MEUSEUM, false, false, 0));
            add(new GalleryItem("National Museum of Singapore", "assets://national_museum/image30.jpeg", "", "image30", NATIONAL_MEUSEUM, SUB_NATIONAL_MEUSEUM, false, false, 0));

            // The last six entries are declared with (false, true) and trailing values from 1950
            // to 2000 in steps of 10, matching the pattern of the Victoria run at the top.
            add(new GalleryItem("National Museum of Singapore", "assets://national_museum/image31.png", "", "image31", NATIONAL_MEUSEUM, SUB_NATIONAL_MEUSEUM, false, true, 1950));
            add(new GalleryItem("National Museum of Singapore", "assets://national_museum/image32.jpg", "", "image32", NATIONAL_MEUSEUM, SUB_NATIONAL_MEUSEUM, false, true, 1960));
            add(new GalleryItem("National Museum of Singapore", "assets://national_museum/image33.jpg", "", "image33", NATIONAL_MEUSEUM, SUB_NATIONAL_MEUSEUM, false, true, 1970));
            add(new GalleryItem("National Museum of Singapore", "assets://national_museum/image34.jpg", "", "image34", NATIONAL_MEUSEUM, SUB_NATIONAL_MEUSEUM, false, true, 1980));
            add(new GalleryItem("National Museum of Singapore", "assets://national_museum/image35.jpg", "", "image35", NATIONAL_MEUSEUM, SUB_NATIONAL_MEUSEUM, false, true, 1990));
            add(new GalleryItem("National Museum of Singapore", "assets://national_museum/image36.jpg", "", "image36", NATIONAL_MEUSEUM, SUB_NATIONAL_MEUSEUM, false, true, 2000));
        }};
    }

    /**
     * Builds a new list on every call, so callers may sort or trim it without touching
     * galleryItems, though the GalleryItem objects inside are the same shared instances. Keeps
     * entries of the given type in declaration order. An unknown value such as 0 gives an empty
     * list, never null.
     */
    public static ArrayList<GalleryItem> getGalleryItems(int landmarkType) {
        ArrayList<GalleryItem> toReturn = new ArrayList<>();

        // A linear scan over the whole list: the cost grows with the number of entries, and no
        // index by type is kept.
        for (GalleryItem i : galleryItems) {
            // Both conditions must hold. A type-1 entry whose isForTimeline is true is dropped
            // here, and from this class's list it can be reached only by passing galleryItems to
            // getTimelinedItems.
            if (i.getLandmarkType() == landmarkType && !i.isForTimeline()) {
                toReturn.add(i);
            }
        }

        // Returned even when empty, so callers can iterate the result without a null check.
        return toReturn;
    }

    /**
     * Same scan as getGalleryItems but compares the subtype. For example, SWAN_LAKE (10) matches
     * the 15 swan-lake entries before the timeline test is applied. Passing 2 matches the National
     * Museum entries, whichever of the two constants with value 2 supplies it, because only the
     * number is compared.
     */
    public static ArrayList<GalleryItem> getGalleryItemsBySub(int landmarkSubType) {
        ArrayList<GalleryItem> toReturn = new ArrayList<>();

        for (GalleryItem i : galleryItems) {
            // As in the type query, entries for the timeline are excluded, so a subtype whose
            // entries are all timeline ones comes back empty.
            if (i.getLandmarkSubType() == landmarkSubType && !i.isForTimeline()) {
                toReturn.add(i);
            }
        }

        // A fresh list, never null; an unused subtype such as 0 simply gives an empty result.
        return toReturn;
    }

    /**
     * Applies no type or subtype test and works on any list the caller supplies, keeping order.
     * Passing the result of getGalleryItems or getGalleryItemsBySub returns nothing, since those
     * already removed every entry whose isForTimeline is true; pass galleryItems or another
     * unfiltered list instead. A null argument throws NullPointerException at the loop.
     */
    public static ArrayList<GalleryItem> getTimelinedItems(ArrayList<GalleryItem> toFilter) {
        ArrayList<GalleryItem> timelined = new ArrayList<>();

        for (GalleryItem i : toFilter) {
            // Only the timeline flag decides membership; the trailing int of an entry is not
            // consulted, so a non-zero value does not by itself admit an entry.
            if (i.isForTimeline()) {
                timelined.add(i);
            }
        }

        // A new list; the list passed in is left unchanged.
        return timelined;
    }

    /**
     * Keeps entries whose isForDetection is true, in the order of the list passed in, without
     * modifying it. It is meant for chaining: getDetectedItems(getGalleryItems(t)) gives the
     * detection entries of type t that are not for the timeline. A null argument throws
     * NullPointerException at the loop.
     */
    public static ArrayList<GalleryItem> getDetectedItems(ArrayList<GalleryItem> toFilter) {
        ArrayList<GalleryItem> detected = new ArrayList<>();

        for (GalleryItem i : toFilter) {
            // The detection flag is tested on its own, with no check of the timeline flag, so the
            // result depends only on which entries the caller already chose.
            if (i.isForDetection()) {
                detected.add(i);
            }
        }

        // Empty when no entry passes the test; never null.
        return detected;
    }

    // Searches the items of GalleryDatabase, not this class's list.
    public static GalleryItem getDetectedItemByName(String name) {
        // Returns the first entry whose name equals the argument, so if two entries share a name
        // the later one is never returned. The comparison is case-sensitive and must match the
        // whole string.
        for (GalleryItem item : GalleryDatabase.galleryItems) {
            // The item's name is the receiver of equals, so a null argument does not throw here;
            // by the equals contract it just matches nothing.
            if (item.getImageName().equals(name)) {
                return item;
            }
        }
        // Returns null when nothing matches, so every caller must check before using the result.
        return null;
    }

    /**
     * The counterpart of getGalleryItems: it keeps the entries that method drops for the same
     * type, reading GalleryDatabase.galleryItems rather than this class's list. The order follows
     * that list, and the result is a new, possibly empty list.
     */
    public static ArrayList<GalleryItem> getGalleryTimeTravelItem(int landmarkType) {
        ArrayList<GalleryItem> toReturn = new ArrayList<>();

        for (GalleryItem i : GalleryDatabase.galleryItems) {
            // The timeline test is positive here, the reverse of the test in getGalleryItems, so
            // for one list the two methods split each type's entries between them.
            if (i.getLandmarkType() == landmarkType && i.isForTimeline()) {
                toReturn.add(i);
            }
        }

        // Never null; an unknown type gives an empty list.
        return toReturn;
    }

    /**
     * Subtype version of the time-travel query, also reading GalleryDatabase's list; with the
     * subtype numbering above, a value of 2 matches the museum-style subtype and not the botanical
     * type.
     */
    public static ArrayList<GalleryItem> getGallerySubTypeTimeTravelItem(int landmarkSubType) {
        ArrayList<GalleryItem> toReturn = new ArrayList<>();

        for (GalleryItem i : GalleryDatabase.galleryItems) {
            // Only entries matching both the subtype and the timeline flag are added; entries not
            // for the timeline with that subtype are reachable through getGalleryItemsBySub
            // instead.
            if (i.getLandmarkSubType() == landmarkSubType && i.isForTimeline()) {
                toReturn.add(i);
            }
        }

        // A new list each call, in source order; never null.
        return toReturn;
    }

    /**
     * Picks a display title for a landmark: if subType is true, the argument is compared with each
     * entry's subtype, otherwise with its type. The first matching entry with a non-empty title
     * wins, so list order decides the title. On this class's own list, type 3 would give "National
     * Museum of Singapore" from the first museum entry, before the floor-plan titles are reached.
     */
    public static String getGalleryTitle(int landmark, boolean subType) {
        // Scans GalleryDatabase.galleryItems, so the title comes from that list even when callers
        // built their gallery from this class's queries.
        for (GalleryItem i: GalleryDatabase.galleryItems) {
            // The length check skips entries whose title is an empty string; a null title would
            // throw here, because length is called on it before subType is tested.
            if (i.getLandmarkSubType() == landmark && i.getTitle().length() > 0 && subType) {
                return i.getTitle();
            }
            // This test and the one above can never both be true in one call, because they require
            // opposite values of subType; so the order of the two checks does not affect the
            // result.
            if (i.getLandmarkType() == landmark && i.getTitle().length() > 0 && !subType) {
                return i.getTitle();
            }
        }

        // Returns an empty string rather than null when no entry matches or all matching titles
        // are empty, so callers can display the result directly but cannot tell those two cases
        // apart.
        return "";
    }

}
