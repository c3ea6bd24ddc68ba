/*
 * Holds a fixed, read-only catalogue of reference metals and alloys, built once in memory with no
 * input and no computation. Each entry is a FamousAlloy made from a name string resource, a
 * fineness or designation string resource, a composition text, a Double value, and two named
 * resources for color and reference. The text parts are stored as Android resource IDs, so they
 * can only be turned into readable text through a Context. Entries are grouped in this order: gold
 * by fineness, then silver, platinum and palladium, then pure elements by periodic group, then
 * common and industrial alloys. Nothing here sorts, filters or indexes the list.
 */
package com.cydedex.goldtester.data

import com.cydedex.goldtester.R

/**
 * A Kotlin object is a singleton, so the list below is built once, when the object is first
 * accessed, and the same instance is shared by every caller after that. Changes to the entries
 * only take effect through a rebuild, because nothing can add to or remove from the list at run
 * time.
 */
object DataAlloy {

    /**
     * listOf keeps declaration order, so an entry's place in this literal is its index in the
     * list; for example, index 0 is the 0.375 gold entry "Au 37.5% Ag 2% Cu 60.5%" with value
     * 11.24. Name resources repeat across entries: name_aurum appears on every gold alloy and on
     * pure "Au", and name_platinum and name_palladium appear on both alloy and pure entries.
     * Fineness resources are shared within each group too, so neither field alone identifies an
     * entry. Composition strings are plain display text that is never parsed here. A "\n" inside
     * one of them puts several variant compositions on a single entry, and those variants share
     * that entry's one value.
     */
    val famousAlloy: List<FamousAlloy> = listOf(

        //----- Gold
        //----- 0.375 (9k)
        FamousAlloy(
            R.string.name_aurum,
            R.string.fineness_au375,
            "Au 37.5% Ag 2% Cu 60.5%",
            11.24,
            color = R.color.alloy_bright_yellow,
            reference = R.string.source_g99
        ),
        FamousAlloy(
            R.string.name_aurum,
            R.string.fineness_au375,
            "Au 37.5% Ag 10% Cu 52.5%",
            11.41,
            color = R.color.alloy_red,
            reference = R.string.source_g99
        ),
        FamousAlloy(
            R.string.name_aurum,
            R.string.fineness_au375,
            "Au 37.5% Ag 16% Cu 46.5%",
            11.54,
            color = R.color.alloy_red,
            reference = R.string.source_g99
        ),
        FamousAlloy(
            R.string.name_aurum,
            R.string.fineness_au375,
            "Au 37.5% Ag 25% Cu 37.5%",
            11.74,
            color = R.color.alloy_pink_yellow,
            reference = R.string.source_g99
        ),
        FamousAlloy(
            R.string.name_aurum,
            R.string.fineness_au375,
            "Au 37.5% Ag 10% Pd 3.8% Cu 48.7%",
            11.56,
            color = R.color.alloy_yellowish_orange,
            reference = R.string.source_g99
        ),

        //----- 0.500 (12k)
        FamousAlloy(
            R.string.name_aurum,
            R.string.fineness_au500,
            "Au 50% Ag 10% Cu 40%",
            12.47,
            color = R.color.alloy_red,
            reference = R.string.source_g99
        ),

        //----- 0.585 (14k)
        FamousAlloy(
            R.string.name_aurum,
            R.string.fineness_au585_583,
            "Au 58.5% Ag 41.5%\nAu 58.3% Ag 41.7%",
            14.30,
            color = R.color.alloy_green,
            reference = R.string.source_g99_g89
        ),
        FamousAlloy(
            R.string.name_aurum,
            R.string.fineness_au585_583,
            "Au 58.5% Ag 8% Cu 33.5%\nAu 58.3% Ag 8% Cu 33.7%",
            13.24,
            color = R.color.alloy_red,
            reference = R.string.source_g99_g89
        ),
        FamousAlloy(
            R.string.name_aurum,
            R.string.fineness_au585_583,
            "Au 58.5% Ag 20% Cu 21.5%\nAu 58.3% Ag 20% Cu 21.7%",
            13.60,
            color = R.color.alloy_reddish_yellow,
            reference = R.string.source_g99_g89
        ),
        FamousAlloy(
            R.string.name_aurum,
            R.string.fineness_au585_583,
            "Au 58.5% Ag 30% Cu 11.5%\nAu 58.3% Ag 30% Cu 11.7%",
            13.92,
            color = R.color.alloy_yellow_green,
            reference = R.string.source_g99_g89
        ),

        FamousAlloy(
            R.string.name_aurum,
            R.string.fineness_au585,
            "Au 58.5% Ag 25.5% Pd 16%",
            14.76,
            color = R.color.alloy_white,
            reference = R.string.source_g99
        ),
        FamousAlloy(
            R.string.name_aurum,
            R.string.fineness_au585,
            "Au 58.5% Ag 28.7% Pd 10% Zn 2.8%",
            14.31,
            color = R.color.alloy_white,
            reference = R.string.source_g99
        ),
        FamousAlloy(
            R.string.name_aurum,
            R.string.fineness_au585,
            "Au 58.5% Ag 28% Pd 10% Cd 3.2%",
            14.60,
            color = R.color.alloy_white,
            reference = R.string.source_g99
        ),
        FamousAlloy(
            R.string.name_aurum,
            R.string.fineness_au585,
            "Au 58.5% Ag 8% Ni 8.2% Zn 2.5% Cu 22.8%",
            13.11,
            color = R.color.alloy_light_yellow,
            reference = R.string.source_g99
        ),
        FamousAlloy(
            R.string.name_aurum,
            R.string.fineness_au585,
            "Au 58.5% Ni 12.5% Zn 4% Cu 25%",
            12.85,
            color = R.color.alloy_white,
            reference = R.string.source_g99
        ),

        //----- 0.750 (18k)
        FamousAlloy(
            R.string.name_aurum,
            R.string.fineness_au750,
            "Au 75% Ag 25%",
            15.96,
            color = R.color.alloy_green,
            reference = R.string.source_g99
        ),
        FamousAlloy(
            R.string.name_aurum,
            R.string.fineness_au750,
            "Au 75% Ag 12.5% Cu 12.5%",
            15.45,
            color = R.color.alloy_bright_yellow,
            reference = R.string.source_g99
        ),
        FamousAlloy(
            R.string.name_aurum,
            R.string.fineness_au750,
            "Au 75% Ag 15% Cu 10%",
            15.53,
            color = R.color.alloy_yellow,
            reference = R.string.source_g99
        ),
        FamousAlloy(
            R.string.name_aurum,
            R.string.fineness_au750,
            "Au 75% Ag 15% Ni 7.5% Zn 2.5%",
            15.38,
            color = R.color.alloy_white,
            reference = R.string.source_g99
        ),
        FamousAlloy(
            R.string.name_aurum,
            R.string.fineness_au750,
            "Au 75% Ag 10% Pd 15%",
            16.44,
            color = R.color.alloy_white,
            reference = R.string.source_g99
        ),
        FamousAlloy(
            R.string.name_aurum,
            R.string.fineness_au750,
            "Au 75% Ag 8% Pt 9% Cu 8%",
            16.78,
            color = R.color.alloy_yellowish,
            reference = R.string.source_g99
        ),
        FamousAlloy(
            R.string.name_aurum,
            R.string.fineness_au750,
            "Au 75% Ag 9% Pd 14% Ni 2%",
            16.32,
            color = R.color.alloy_white,
            reference = R.string.source_g99
        ),
        FamousAlloy(
            R.string.name_aurum,
            R.string.fineness_au750,
            "Au 75% Ag 7% Pd 14% Ni 4%",
            16.25,
            color = R.color.alloy_white,
            reference = R.string.source_g99
        ),
        FamousAlloy(
            R.string.name_aurum,
            R.string.fineness_au750,
            "Au 75% Ag 9% Pd 8.5% Ni 4% Cd 3.5%",
            15.80,
            color = R.color.alloy_white,
            reference = R.string.source_g99
        ),
        FamousAlloy(
            R.string.name_aurum,
            R.string.fineness_au750,
            "Au 75% Ni 7.5% Zn 2.5% Cu 15%\nAu 75% Ni 10% Zn 2.5% Cu 12.5%",
            14.81,
            color = R.color.alloy_white,
            reference = R.string.source_g99_g89
        ),

        //----- 0.958 (23k)
        FamousAlloy(
            R.string.name_aurum,
            R.string.fineness_au958,
            "Au 95.8% Ag 2% Cu 2.2%",
            18.52,
            color = R.color.alloy_bright_yellow,
            reference = R.string.source_g99
        ),

        //----- 0.999 (24k)
        FamousAlloy(
            R.string.name_aurum,
            R.string.fineness_au999,
            "Au 99.9%\nAu 99.99%",
            19.30,
            color = R.color.alloy_bright_yellow,
            reference = R.string.source_g99
        ),

        //----- 0.900
        FamousAlloy(
            R.string.name_aurum,
            R.string.fineness_au900,
            "Au 90% Cu 10%",
            17.29,
            color = R.color.alloy_Au_Cu_900,
            reference = R.string.source_g89
        ),
        FamousAlloy(
            R.string.name_aurum,
            R.string.fineness_au900,
            "Au 90% Ag 4% Cu 6%",
            17.50,
            color = R.color.alloy_Au_Cu_Ag_900,
            reference = R.string.source_g89
        ),

        //----- 0.916 (22k)
        FamousAlloy(
            R.string.name_aurum,
            R.string.fineness_au916_917,
            "Au 91.6% Cu 8.4%\nAu 91.667% Cu 8.333%\nAu 91.7% Cu 8.3%",
            17.59,
            color = R.color.alloy_Au_Cu_916,
            reference = R.string.source_g89
        ),
        FamousAlloy(
            R.string.name_aurum,
            R.string.fineness_au916_917,
            "Au 91.67% Ag 3% Cu 5.33%",
            17.74,
            color = R.color.alloy_Au_Cu_Ag_916,
            reference = R.string.source_k_acp
        ),

        //----- 0.986
        FamousAlloy(
            R.string.name_aurum,
            R.string.fineness_au986,
            "Au 98.6% Cu 1.4%",
            18.98,
            color = R.color.alloy_Au_Cu_986,
            reference = R.string.source_k_acp
        ),


        //---- Silver
        //---- 0.800
        FamousAlloy(
            R.string.name_argentum,
            R.string.fineness_ag800,
            "Ag 80% Cu 20%",
            10.13,
            color = R.color.alloy_white,
            reference = R.string.source_g99
        ),

        //---- 0.830
        FamousAlloy(
            R.string.name_argentum,
            R.string.fineness_ag830,
            "Ag 83% Cu 17%",
            10.19,
            color = R.color.alloy_white,
            reference = R.string.source_g99
        ),

        //---- 0.875
        FamousAlloy(
            R.string.name_argentum,
            R.string.fineness_ag875,
            "Ag 87.5% Cu 12.5%",
            10.28,
            color = R.color.alloy_white,
            reference = R.string.source_g99
        ),

        //---- 0.925
        FamousAlloy(
            R.string.name_argentum,
            R.string.fineness_ag925,
            "Ag 92.5% Cu 7.5%",
            10.36,
            color = R.color.alloy_white,
            reference = R.string.source_g99
        ),

        //---- 0.958 / 0.960
        FamousAlloy(
            R.string.name_argentum,
            R.string.fineness_ag958_960,
            "Ag 95.8% Cu 4.2%\nAg 96% Cu 4%",
            10.43,
            color = R.color.alloy_white,
            reference = R.string.source_g99
        ),

        //---- 0.999
        FamousAlloy(
            R.string.name_argentum,
            R.string.fineness_ag999,
            "Ag 99,9%",
            10.50,
            color = R.color.alloy_white,
            reference = R.string.source_g99
        ),

        //---- 0.900
        FamousAlloy(
            R.string.name_argentum,
            R.string.fineness_ag900,
            "Ag 90% Cu 10%",
            10.32,
            color = R.color.alloy_white,
            reference = R.string.source_g80
        ),

        //---- 0.916
        FamousAlloy(
            R.string.name_argentum,
            R.string.fineness_ag916,
            "Ag 91.6% Cu 8.4%",
            10.35,
            color = R.color.alloy_white,
            reference = R.string.source_g80
        ),

        //---- Platinum
        //---- 0.850
        FamousAlloy(
            R.string.name_platinum,
            R.string.fineness_pt850,
            "Pt 85% Ir 15%",
            21.59,
            color = R.color.alloy_white,
            reference = R.string.source_g99
        ),
        FamousAlloy(
            R.string.name_platinum,
            R.string.fineness_pt850,
            "Pt 85% Pd 15%",
            19.25,
            color = R.color.alloy_white,
            reference = R.string.source_g99
        ),
        FamousAlloy(
            R.string.name_platinum,
            R.string.fineness_pt850,
            "Pt 85% Rh 15%",
            19.90,
            color = R.color.alloy_white,
            reference = R.string.source_g99
        ),
        FamousAlloy(
            R.string.name_platinum,
            R.string.fineness_pt850,
            "Pt 85% Cu 15%",
            17.79,
            color = R.color.alloy_white,
            reference = R.string.source_g99
        ),

        //---- 0.900
        FamousAlloy(
            R.string.name_platinum,
            R.string.fineness_pt900,
            "Pt 90% Ir 10%",
            21.54,
            color = R.color.alloy_white,
            reference = R.string.source_g99
        ),
        FamousAlloy(
            R.string.name_platinum,
            R.string.fineness_pt900,
            "Pt 90% Pd 10%",
            19.93,
            color = R.color.alloy_white,
            reference = R.string.source_g99
        ),
        FamousAlloy(
            R.string.name_platinum,
            R.string.fineness_pt900,
            "Pt 90% Rh 10%",
            20.00,
            color = R.color.alloy_white,
            reference = R.string.source_g99
        ),
        FamousAlloy(
            R.string.name_platinum,
            R.string.fineness_pt900,
            "Pt 90% Cu 10%",
            18.82,
            color = R.color.alloy_white,
            reference = R.string.source_g99
        ),
        FamousAlloy(
            R.string.name_platinum,
            R.string.fineness_pt900,
            "Pt 90% Pd 8% Re 2%",
            20.20,
            color = R.color.alloy_white,
            reference = R.string.source_g99
        ),

        //---- 0.950
        FamousAlloy(
            R.string.name_platinum,
            R.string.fineness_pt950,
            "Pt 95% Ir 5%",
            21.50,
            color = R.color.alloy_white,
            reference = R.string.source_g99
        ),
        FamousAlloy(
            R.string.name_platinum,
            R.string.fineness_pt950,
            "Pt 95% Pd 5%",
            20.66,
            color = R.color.alloy_white,
            reference = R.string.source_g99
        ),
        FamousAlloy(
            R.string.name_platinum,
            R.string.fineness_pt950,
            "Pt 95% Rh 5%",
            20.70,
            color = R.color.alloy_white,
            reference = R.string.source_g99
        ),
        FamousAlloy(
            R.string.name_platinum,
            R.string.fineness_pt950,
            "Pt 95% Cu 5%",
            20.15,
            color = R.color.alloy_white,
            reference = R.string.source_g99
        ),
        FamousAlloy(
            R.string.name_platinum,
            R.string.fineness_pt950,
            "Pt 95% Pd 2.5% Re 2.5%",
            21.05,
            color = R.color.alloy_white,
            reference = R.string.source_g99
        ),
        FamousAlloy(
            R.string.name_platinum,
            R.string.fineness_pt950,
            "Pt 95% W 5%",
            21.30,
            color = R.color.alloy_white,
            reference = R.string.source_g99
        ),

        //---- 0.990
        FamousAlloy(
            R.string.name_platinum,
            R.string.fineness_pt990,
            "Pt 99% Ti 1%",
            20.88,
            color = R.color.alloy_white,
            reference = R.string.source_g99
        ),

        //----- Palladium
        //----- 0.500
        FamousAlloy(
            R.string.name_palladium,
            R.string.fineness_pd500,
            "Pd 50% Ag 45% Ni 5%",
            11.16,
            color = R.color.alloy_white,
            reference = R.string.source_g99
        ),

        //----- 0.850
        FamousAlloy(
            R.string.name_palladium,
            R.string.fineness_pd850,
            "Pd 85% Ag 13% Ni 2%",
            11.83,
            color = R.color.alloy_white,
            reference = R.string.source_g99
        ),
        FamousAlloy(
            R.string.name_palladium,
            R.string.fineness_pd850,
            "Pd 85% Cu 15%",
            11.54,
            color = R.color.alloy_white,
            reference = R.string.source_g99
        ),
        FamousAlloy(
            R.string.name_palladium,
            R.string.fineness_pd850,
            "Pd 85% Co 7.5% Cu 7.5%",
            11.53,
            color = R.color.alloy_white,
            reference = R.string.source_g99
        ),
        FamousAlloy(
            R.string.name_palladium,
            R.string.fineness_pd850,
            "Pd 85% Co 10% Cu 5%",
            11.49,
            color = R.color.alloy_white,
            reference = R.string.source_g99
        ),
        FamousAlloy(
            R.string.name_palladium,
            R.string.fineness_pd850,
            "Pd 85% Ni 4% Zn 1.5% Cu 5.5%",
            11.43,
            color = R.color.alloy_white,
            reference = R.string.source_g99
        ),
        FamousAlloy(
            R.string.name_palladium,
            R.string.fineness_pd850,
            "Pd 85% Ni 3.5% Zn 1% In 0.5% Cu 10%",
            11.45,
            color = R.color.alloy_white,
            reference = R.string.source_g99
        ),

        //----- 0.900
        FamousAlloy(
            R.string.name_palladium,
            R.string.fineness_pd900,
            "Pd 90% Ag 10%",
            11.98,
            color = R.color.alloy_white,
            reference = R.string.source_g99
        ),
        FamousAlloy(
            R.string.name_palladium,
            R.string.fineness_pd900,
            "Pd 90% Ir 10%",
            12.74,
            color = R.color.alloy_white,
            reference = R.string.source_g99
        ),
        FamousAlloy(
            R.string.name_palladium,
            R.string.fineness_pd900,
            "Pd 90% In 5% Cu 5%",
            11.40,
            color = R.color.alloy_white,
            reference = R.string.source_g99
        ),
        FamousAlloy(
            R.string.name_palladium,
            R.string.fineness_pd900,
            "Pd 90% Co 5% Cu 5%",
            11.73,
            color = R.color.alloy_white,
            reference = R.string.source_g99
        ),
        FamousAlloy(
            R.string.name_palladium,
            R.string.fineness_pd900,
            "Pd 90% Ni 4.5% Zn 2% In 1% Cu 2.5%",
            11.52,
            color = R.color.alloy_white,
            reference = R.string.source_g99
        ),
        FamousAlloy(
            R.string.name_palladium,
            R.string.fineness_pd900,
            "Pd 90% Ni 3.5% Zn 0.8% In 0.5% Cu 5.2%",
            11.57,
            color = R.color.alloy_white,
            reference = R.string.source_g99
        ),

        //----- 0.950
        FamousAlloy(
            R.string.name_palladium,
            R.string.fineness_pd950,
            "Pd 95% Ir 5%",
            12.44,
            color = R.color.alloy_white,
            reference = R.string.source_g99
        ),
        FamousAlloy(
            R.string.name_palladium,
            R.string.fineness_pd950,
            "Pd 95% Ru 5%",
            12.16,
            color = R.color.alloy_white,
            reference = R.string.source_g99
        ),
        FamousAlloy(
            R.string.name_palladium,
            R.string.fineness_pd950,
            "Pd 95% Ag 2.5% Cu 2.5%",
            12.02,
            color = R.color.alloy_white,
            reference = R.string.source_g99
        ),
        FamousAlloy(
            R.string.name_palladium,
            R.string.fineness_pd950,
            "Pd 95% Ag 3.5% Co 0.8% Ga 0.7%",
            12.00,
            color = R.color.alloy_white,
            reference = R.string.source_g99
        ),
        FamousAlloy(
            R.string.name_palladium,
            R.string.fineness_pd950,
            "Pd 95% Re 5%",
            12.42,
            color = R.color.alloy_white,
            reference = R.string.source_g99
        ),
        FamousAlloy(
            R.string.name_palladium,
            R.string.fineness_pd950,
            "Pd 95% In 2.5% Cu 2.5%",
            11.92,
            color = R.color.alloy_white,
            reference = R.string.source_g99
        ),
        FamousAlloy(
            R.string.name_palladium,
            R.string.fineness_pd950,
            "Pd 95% Co 3% Cu 2%\nPd 95% Ni 2% Zn 0.5% In 0.5% Cu 2%",
            11.95,
            color = R.color.alloy_white,
            reference = R.string.source_g99
        ),
        FamousAlloy(
            R.string.name_palladium,
            R.string.fineness_pd950,
            "Pd 95% Co 4% In 1%",
            11.93,
            color = R.color.alloy_white,
            reference = R.string.source_g99
        ),

        //----- 0.990
        FamousAlloy(
            R.string.name_palladium,
            R.string.fineness_pd990,
            "Pd 99% Ru 0.5% Y 0.5%",
            12.11,
            color = R.color.alloy_white,
            reference = R.string.source_g99
        ),
        FamousAlloy(
            R.string.name_palladium,
            R.string.fineness_pd990,
            "Pd 99% Zr 0.7% Cr 0.3%",
            12.01,
            color = R.color.alloy_white,
            reference = R.string.source_g99
        ),
        FamousAlloy(
            R.string.name_palladium,
            R.string.fineness_pd990,
            "Pd 99% Ni 0.6% Cr 0.4%\nPd 99% W 0.5% Y 0.5%",
            12.08,
            color = R.color.alloy_white,
            reference = R.string.source_g99
        ),

        //----- Pure elements
        FamousAlloy(
            R.string.name_beryllium,
            R.string.fineness_pure_he,
            "α-Be",
            1.8452,
            color = R.color.alloy_white,
            reference = R.string.source_c_p
        ),
        FamousAlloy(
            R.string.name_magnesium,
            R.string.fineness_pure_he,
            "Mg",
            1.7371,
            color = R.color.alloy_white,
            reference = R.string.source_c_p
        ),
        FamousAlloy(
            R.string.name_aluminium,
            R.string.fineness_pure_he,
            "Al",
            2.6992,
            color = R.color.alloy_white,
            reference = R.string.source_c_p
        ),
        FamousAlloy(
            R.string.name_gallium,
            R.string.fineness_pure_he,
            "Ga",
            5.9070,
            color = R.color.alloy_white,
            reference = R.string.source_c_p
        ),
        FamousAlloy(
            R.string.name_indium,
            R.string.fineness_pure_he,
            "In",
            7.29,
            color = R.color.alloy_white,
            reference = R.string.source_c_p
        ),
        FamousAlloy(
            R.string.name_carboneum_graphite,
            R.string.fineness_pure_he,
            "C",
            2.2662,
            color = R.color.alloy_gray,
            reference = R.string.source_c_p
        ),
        FamousAlloy(
            R.string.name_carboneum_diamond,
            R.string.fineness_pure_he,
            "C",
            3.5154,
            color = R.color.alloy_white,
            reference = R.string.source_c_p
        ),
        FamousAlloy(
            R.string.name_silicium,
            R.string.fineness_pure_he,
            "Si",
            2.329085,
            color = R.color.alloy_white,
            reference = R.string.source_c_p
        ),
        FamousAlloy(
            R.string.name_germаnium,
            R.string.fineness_pure_he,
            "Ge",
            5.3272,
            color = R.color.alloy_white,
            reference = R.string.source_c_p
        ),
        FamousAlloy(
            R.string.name_stannum,
            R.string.fineness_pure,
            "β-Sn",
            7.289,
            color = R.color.alloy_white,
            reference = R.string.source_c_p
        ),
        FamousAlloy(
            R.string.name_plumbum,
            R.string.fineness_pure_he,
            "Pb",
            11.348,
            color = R.color.alloy_white,
            reference = R.string.source_c_p
        ),
        FamousAlloy(
            R.string.name_stibium,
            R.string.fineness_pure_she,
            "Sb",
            6.694,
            color = R.color.alloy_white,
            reference = R.string.source_c_p
        ),
        FamousAlloy(
            R.string.name_bismuthum,
            R.string.fineness_pure_he,
            "Bi",
            9.807,
            color = R.color.alloy_white,
            reference = R.string.source_c_p
        ),
        FamousAlloy(
            R.string.name_tellurium,
            R.string.fineness_pure_he,
            "Te",
            6.237,
            color = R.color.alloy_white,
            reference = R.string.source_c_p
        ),

        //----- Group 3 - scandium group
        FamousAlloy(
            R.string.name_scandium,
            R.string.fineness_pure_he,
            "α-Sc",
            2.989,
            color = R.color.alloy_white,
            reference = R.string.source_c_p
        ),
        FamousAlloy(
            R.string.name_yttrium,
            R.string.fineness_pure_he,
            "α-Y",
            4.469,
            color = R.color.alloy_white, reference = R.string.source_c_p
        ),

        //----- Group 4 - titanium group
        FamousAlloy(
            R.string.name_titanum,
            R.string.fineness_pure_he,
            "α-Ti",
            4.502,
            color = R.color.alloy_white,
            reference = R.string.source_c_p
        ),
        FamousAlloy(
            R.string.name_zirconium,
            R.string.fineness_pure_he,
            "α-Zr",
            6.504,
            color = R.color.alloy_white,
            reference = R.string.source_c_p
        ),
        FamousAlloy(
            R.string.name_hafnium,
            R.string.fineness_pure_he,
            "α-Hf",
            13.281,
            color = R.color.alloy_white,
            reference = R.string.source_c_p
        ),

        //----- Group 5 - vanadium group
        FamousAlloy(
            R.string.name_vanadium,
            R.string.fineness_pure_he,
            "V",
            6.099,
            color = R.color.alloy_white,
            reference = R.string.source_c_p
        ),
        FamousAlloy(
            R.string.name_niobium,
            R.string.fineness_pure_he,
            "Nb",
            8.582,
            color = R.color.alloy_white,
            reference = R.string.source_c_p
        ),
        FamousAlloy(
            R.string.name_tantalum,
            R.string.fineness_pure_he,
            "Ta",
            16.678,
            color = R.color.alloy_white,
            reference = R.string.source_c_p
        ),

        //----- Group 6 - chromium group
        FamousAlloy(
            R.string.name_chromium,
            R.string.fineness_pure_he,
            "Cr",
            7.192,
            color = R.color.alloy_white,
            reference = R.string.source_c_p
        ),
        FamousAlloy(
            R.string.name_molybdaenum,
            R.string.fineness_pure_he,
            "Mo",
            10.223,
            color = R.color.alloy_white,
            reference = R.string.source_c_p
        ),
        FamousAlloy(
            R.string.name_wolframium,
            R.string.fineness_pure_he,
            "W",
            19.254,
            color = R.color.alloy_white,
            reference = R.string.source_c_p
        ),

        //----- Group 7 - manganese group
        FamousAlloy(
            R.string.name_manganum,
            R.string.fineness_pure_he,
            "α-Mn",
            7.476,
            color = R.color.alloy_white,
            reference = R.string.source_c_p
        ),
        FamousAlloy(
            R.string.name_rhenium,
            R.string.fineness_pure_he,
            "Re",
            21.01,
            color = R.color.alloy_white,
            reference = R.string.source_c_p
        ),

        //----- Group 8 - iron group
        FamousAlloy(
            R.string.name_ferrum,
            R.string.fineness_pure,
            "α-Fe",
            7.874,
            color = R.color.alloy_white,
            reference = R.string.source_c_p
        ),
        FamousAlloy(
            R.string.name_ruthenium,
            R.string.fineness_pure_he,
            "Ru",
            12.364,
            color = R.color.alloy_white,
            reference = R.string.source_c_p
        ),
        FamousAlloy(
            R.string.name_osmium,
            R.string.fineness_pure_he,
            "Os",
            22.589,
            color = R.color.alloy_osmium,
            reference = R.string.source_c_p
        ),

        //----- Group 9 - cobalt group
        FamousAlloy(
            R.string.name_cobaltum,
            R.string.fineness_pure_he,
            "ε-Co",
            8.834,
            color = R.color.alloy_white,
            reference = R.string.source_c_p
        ),
        FamousAlloy(
            R.string.name_rhodium,
            R.string.fineness_pure_he,
            "Rh",
            12.423,
            color = R.color.alloy_white,
            reference = R.string.source_c_p
        ),
        FamousAlloy(
            R.string.name_iridium,
            R.string.fineness_pure_he,
            "Ir",
            22.562,
            color = R.color.alloy_white,
            reference = R.string.source_c_p
        ),

        //----- Group 10 - nickel group
        FamousAlloy(
            R.string.name_nickel,
            R.string.fineness_pure_he,
            "Ni",
            8.907,
            color = R.color.alloy_white,
            reference = R.string.source_c_p
        ),
        FamousAlloy(
            R.string.name_palladium,
            R.string.fineness_pure_he,
            "Pd",
            12.007,
            color = R.color.alloy_white,
            reference = R.string.source_c_p
        ),
        FamousAlloy(
            R.string.name_platinum,
            R.string.fineness_pure_she,
            "Pt",
            21.452,
            color = R.color.alloy_white,
            reference = R.string.source_c_p
        ),

        //----- Group 11 - copper group
        FamousAlloy(
            R.string.name_cuprum,
            R.string.fineness_pure_she,
            "Cu",
            8.935,
            color = R.color.alloy_cuprum,
            reference = R.string.source_c_p
        ),
        FamousAlloy(
            R.string.name_argentum,
            R.string.fineness_pure,
            "Ag",
            10.503,
            color = R.color.alloy_white,
            reference = R.string.source_c_p
        ),
        FamousAlloy(
            R.string.name_aurum,
            R.string.fineness_pure,
            "Au",
            19.283,
            color = R.color.alloy_bright_yellow,
            reference = R.string.source_c_p
        ),

        //----- Group 12 - zinc group
        FamousAlloy(
            R.string.name_zincum,
            R.string.fineness_pure_he,
            "Zn",
            7.140,
            color = R.color.alloy_white,
            reference = R.string.source_c_p
        ),
        FamousAlloy(
            R.string.name_cadmium,
            R.string.fineness_pure_he,
            "Cd",
            8.649,
            color = R.color.alloy_white,
            reference = R.string.source_c_p
        ),

        //----- Actinides - heavy radioactive metals
        FamousAlloy(
            R.string.name_uranium,
            R.string.fineness_pure_he,
            "α-U",
            19.050,
            color = R.color.alloy_white,
            reference = R.string.source_c_p
        ),

        //---- Common Alloys


        //---- Brasses
        FamousAlloy(
            R.string.name_brass_gilding_metal,
            R.string.alloy_C21000,
            "Cu 95% Zn 5%",
            8.86,
            color = R.color.alloy_brass,
            reference = R.string.source_a_h2
        ),
        FamousAlloy(
            R.string.name_brass_bronze_commercial,
            R.string.alloy_C22000,
            "Cu 90% Zn 10%",
            8.80,
            color = R.color.alloy_brass,
            reference = R.string.source_a_h2
        ),
        FamousAlloy(
            R.string.name_brass_bronze_jewelry,
            R.string.alloy_C22600,
            "Cu 87.5% Zn 12.5%",
            8.78,
            color = R.color.alloy_jewelry_bronze,
            reference = R.string.source_a_h2
        ),
        FamousAlloy(
            R.string.name_brass_red,
            R.string.alloy_C23000,
            "Cu 85% Zn 15%",
            8.75,
            color = R.color.alloy_red_brass,
            reference = R.string.source_a_h2
        ),
        FamousAlloy(
            R.string.name_brass_cartridge,
            R.string.alloy_C26000,
            "Cu 70% Zn 30%",
            8.53,
            color = R.color.alloy_brass_cartridge,
            reference = R.string.source_a_h2
        ),

        //---- Pewters
        FamousAlloy(
            R.string.name_pewter_modern,
            R.string.alloy_L13912,
            "Sn 91% Sb 7% Cu 2%",
            7.30,
            color = R.color.alloy_white,
            reference = R.string.source_standard
        ),
        FamousAlloy(
            R.string.name_pewter_old,
            R.string.alloy_alloy,
            "Pb 80% Sn 20%",
            9.50,
            color = R.color.alloy_white,
            reference = R.string.source_c_m
        ),

        //---- Zamak
        FamousAlloy(
            R.string.name_zamak_2,
            R.string.alloy_Z35541,
            "Zn 93.5% Al 4% Cu 2.5",
            6.60,
            color = R.color.alloy_white,
            reference = R.string.source_a_h2
        ),

        //---- Nickel Silver
        FamousAlloy(
            R.string.name_nickel_silver_65_18,
            R.string.alloy_C75200,
            "Cu 65% Ni 18% Zn 17%",
            8.73,
            color = R.color.alloy_white,
            reference = R.string.source_a_h2
        ),

        //---- Industrial Alloys

        // Titanum Grade 5
        FamousAlloy(
            R.string.name_titanium_grade_5,
            R.string.alloy_R56400,
            "Ti 90% Al 6% V 4%",
            4.43,
            color = R.color.alloy_white,
            reference = R.string.source_a_h2
        ),

        // Bronze Beryllium
        FamousAlloy(
            R.string.name_bronze_beryllium,
            R.string.alloy_C17200,
            "Cu 98% Be 2%",
            8.25,
            color = R.color.alloy_bronze_beryllium,
            reference = R.string.source_a_h2
        ),

        //---- Bronze Aluminum
        FamousAlloy(
            R.string.name_bronze_aluminum,
            R.string.alloy_C95400,
            "Cu 85% Al 11% Fe 4%",
            7.45,
            color = R.color.alloy_bronze_aluminum,
            reference = R.string.source_a_h2
        ),

        //---- Stainless Steel №316L
        FamousAlloy(
            R.string.name_stainless_steel_316l,
            R.string.alloy_S31603,
            "Fe 68.5% Cr 17% Ni 12% Mo 2.5%",
            8.00,
            color = R.color.alloy_white,
            reference = R.string.source_a_h1
        ),

        //---- Tungsten Carbide
        FamousAlloy(
            R.string.name_carbide_tungsten,
            R.string.fineness_pure_he,
            "WC",
            15.7,
            color = R.color.alloy_gray,
            reference = R.string.source_a_h2
        ),
        FamousAlloy(
            R.string.name_carbide_tungsten_cobalt,
            R.string.alloy_alloy,
            "WC 94% Co 6%",
            15.0,
            color = R.color.alloy_gray,
            reference = R.string.source_a_h2
        ),

        //---- Zirconium Nb Grade 705
        FamousAlloy(
            R.string.name_zirconium_grade_705,
            R.string.alloy_R60705,
            "Zr 97.5% Nb 2.5%",
            6.44,
            color = R.color.alloy_white,
            reference = R.string.source_a_h2
        ),

        //---- Cobalt Chrome
        FamousAlloy(
            R.string.name_cobalt_chrome,
            R.string.alloy_R31537,
            "Co 66% Cr 28% Mo 6%",
            8.40,
            color = R.color.alloy_white,
            reference = R.string.source_standard
        )
    )

}
