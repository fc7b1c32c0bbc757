/*
 * Builds two parallel tables of 342 int entries, OFFSETS and SIZES, once during class
 * initialization and exposes them as static fields that share one index space. The static
 * initializer fills a local array for each table slot by slot and stores it in its field only when
 * filled, so readers of Kmd.OFFSETS or Kmd.SIZES see the finished contents. Across most runs of
 * indexes the numbers chain: OFFSETS[i] plus SIZES[i] equals OFFSETS[i + 1], so each index acts as
 * a span that begins where the previous one ends. The class declares no methods; callers index the
 * two arrays directly with the same position.
 */
package com.gx.flyingsquirrel;

/**
 * Holds only static data, so all state lives in the two shared arrays and is built once when the
 * JVM first initializes the class; the JVM runs the static block a single time and makes other
 * threads wait until it finishes, so no extra locking is needed to read the tables afterwards.
 */
public final class Kmd {

    /**
     * Start value for each index, read together with SIZES at the same position; valid indexes are
     * 0 to 341 and anything outside throws ArrayIndexOutOfBoundsException. The final modifier
     * fixes only which array the field names, so its elements stay writable and any write is seen
     * by every reader.
     */
    public static final int[] OFFSETS;
    /**
     * Length paired with OFFSETS at the same index; an index never assigned below reads 0 because
     * Java zero-fills new int arrays, so a reader cannot tell an unset slot from a real zero.
     */
    public static final int[] SIZES;

    static {
        // store all offsets in a single array[]
        int[] offsets = new int[342];

        // Slots 0 to 28 are never assigned and keep the default 0; the chain starts here, since
        // OFFSETS[28] is 0 and SIZES[28] is 10461, giving 0 + 10461 = 10461 for index 29.
        offsets[29] = 10461;
        // Follows the chain from the previous slot: 10461 + SIZES[29] 10608 = 21069.
        offsets[30] = 21069;

        // Blank lines group the slots into runs, but the chain still crosses the gap: 21069 +
        // SIZES[30] 10290 = 31359.
        offsets[31] = 31359;
        offsets[32] = 46063;
        offsets[33] = 60862;
        offsets[34] = 74938;
        offsets[35] = 89288;

        // A large jump, 89288 + SIZES[35] 132751 = 222039, so neighbouring values can differ by
        // more than a hundred thousand while the chain still holds.
        offsets[36] = 222039;
        offsets[37] = 223728;
        offsets[38] = 225601;

        // Continues from the short run before it: 225601 + SIZES[38] 1504 = 227105.
        offsets[39] = 227105;
        offsets[40] = 385192;
        offsets[41] = 417430;
        offsets[42] = 424835;
        offsets[43] = 426788;

        // Again chained across the group break: 426788 + SIZES[43] 75564 = 502352.
        offsets[44] = 502352;
        offsets[45] = 507814;
        offsets[46] = 513203;
        offsets[47] = 518990;
        offsets[48] = 524339;
        offsets[49] = 529867;
        offsets[50] = 534819;
        offsets[51] = 538937;
        offsets[52] = 542815;
        offsets[53] = 546023;
        offsets[54] = 549989;
        offsets[55] = 553426;
        offsets[56] = 557110;
        offsets[57] = 561083;

        // Worked example for this run: 561083 + SIZES[57] 24689 = 585772.
        offsets[58] = 585772;
        offsets[59] = 595256;
        offsets[60] = 608567;
        offsets[61] = 619282;
        offsets[62] = 634163;
        offsets[63] = 644231;
        offsets[64] = 658045;
        offsets[65] = 659690;
        offsets[66] = 661807;

        // The only slot in its group, yet still 661807 + SIZES[66] 51834 = 713641.
        offsets[67] = 713641;

        // 713641 + SIZES[67] 65641 = 779282, the start of a long run of chained entries.
        offsets[68] = 779282;
        offsets[69] = 780279;
        offsets[70] = 781339;
        offsets[71] = 782357;
        offsets[72] = 783365;
        offsets[73] = 784460;
        offsets[74] = 788874;
        offsets[75] = 795030;
        offsets[76] = 801384;
        offsets[77] = 824080;
        offsets[78] = 846009;
        offsets[79] = 864155;
        offsets[80] = 882519;
        offsets[81] = 893317;
        offsets[82] = 902288;
        offsets[83] = 913197;
        offsets[84] = 923575;
        // Shows the smallest step in this part of the table: 923575 + SIZES[84] 69 = 923644, so a
        // size can be far below its neighbours.
        offsets[85] = 923644;
        offsets[86] = 928618;

        offsets[87] = 934396;
        offsets[88] = 940363;
        offsets[89] = 946192;
        offsets[90] = 953359;
        offsets[91] = 955643;
        offsets[92] = 961560;

        offsets[93] = 964958;
        offsets[94] = 968711;

        offsets[95] = 972953;
        offsets[96] = 978798;
        offsets[97] = 983156;
        offsets[98] = 985980;
        offsets[99] = 988437;
        offsets[100] = 991346;

        offsets[101] = 994113;
        offsets[102] = 997741;
        offsets[103] = 1001297;

        offsets[104] = 1004612;
        // 1004612 + SIZES[104] 127 = 1004739; small sizes produce closely spaced values here.
        offsets[105] = 1004739;
        offsets[106] = 1005168;
        offsets[107] = 1005601;
        // 1005601 + SIZES[107] 2161 = 1007762, after which the steps alternate between roughly 237
        // and 217 through index 122.
        offsets[108] = 1007762;
        offsets[109] = 1007999;
        offsets[110] = 1008216;
        offsets[111] = 1008453;
        offsets[112] = 1008670;
        offsets[113] = 1008908;
        offsets[114] = 1009126;
        offsets[115] = 1009363;
        offsets[116] = 1009581;
        offsets[117] = 1009819;
        offsets[118] = 1010037;
        offsets[119] = 1010274;
        offsets[120] = 1010492;
        offsets[121] = 1010730;
        offsets[122] = 1010948;
        // Closes the alternating run: 1010948 + SIZES[122] 2243 = 1013191.
        offsets[123] = 1013191;

        // 1013191 + SIZES[123] 7042 = 1020233, carrying the chain across the group break.
        offsets[124] = 1020233;
        offsets[125] = 1022910;
        offsets[126] = 1024788;
        offsets[127] = 1026644;
        offsets[128] = 1027010;
        offsets[129] = 1028420;
        offsets[130] = 1028757;
        offsets[131] = 1029886;
        offsets[132] = 1032385;
        offsets[133] = 1036209;
        offsets[134] = 1041204;
        offsets[135] = 1047064;
        offsets[136] = 1053602;
        offsets[137] = 1060532;
        offsets[138] = 1067516;
        offsets[139] = 1073415;
        offsets[140] = 1077628;
        offsets[141] = 1083722;
        // 1083722 + SIZES[141] 1100 = 1084822.
        offsets[142] = 1084822;
        offsets[143] = 1085670;
        offsets[144] = 1093917;
        offsets[145] = 1102154;
        offsets[146] = 1110399;
        offsets[147] = 1115207;
        offsets[148] = 1115811;
        offsets[149] = 1116422;

        // 1116422 + SIZES[149] 7895 = 1124317.
        offsets[150] = 1124317;
        offsets[151] = 1129278;
        offsets[152] = 1129904;
        offsets[153] = 1130521;
        offsets[154] = 1134032;
        offsets[155] = 1134319;
        offsets[156] = 1134612;
        offsets[157] = 1139588;
        offsets[158] = 1140202;
        offsets[159] = 1140810;
        offsets[160] = 1163308;
        offsets[161] = 1183886;
        offsets[162] = 1189543;
        offsets[163] = 1190209;
        offsets[164] = 1190859;
        offsets[165] = 1193290;
        offsets[166] = 1195870;
        offsets[167] = 1197595;
        offsets[168] = 1200318;
        offsets[169] = 1203337;
        offsets[170] = 1205781;
        offsets[171] = 1206279;
        offsets[172] = 1206779;
        offsets[173] = 1207171;
        offsets[174] = 1209800;
        offsets[175] = 1220537;
        offsets[176] = 1228334;
        offsets[177] = 1236132;
        offsets[178] = 1245324;
        offsets[179] = 1254505;
        offsets[180] = 1263862;
        offsets[181] = 1273251;
        offsets[182] = 1285829;
        offsets[183] = 1299025;
        offsets[184] = 1307303;
        offsets[185] = 1315617;

        // 1315617 + SIZES[185] 36623 = 1352240, another larger step into a new run.
        offsets[186] = 1352240;
        offsets[187] = 1353488;
        offsets[188] = 1354553;
        offsets[189] = 1367092;
        offsets[190] = 1391891;
        offsets[191] = 1410882;
        offsets[192] = 1429662;
        offsets[193] = 1451626;
        offsets[194] = 1469962;
        offsets[195] = 1492393;
        offsets[196] = 1517403;
        offsets[197] = 1542525;
        offsets[198] = 1561124;
        offsets[199] = 1586542;
        offsets[200] = 1600265;
        offsets[201] = 1623781;
        offsets[202] = 1631515;
        offsets[203] = 1638512;
        offsets[204] = 1645616;

        // 1645616 + SIZES[204] 16899 = 1662515; from here the steps stay mostly between sixteen
        // and nineteen thousand.
        offsets[205] = 1662515;
        offsets[206] = 1678894;
        offsets[207] = 1695142;
        offsets[208] = 1711384;
        offsets[209] = 1729681;
        offsets[210] = 1747538;
        offsets[211] = 1766682;
        offsets[212] = 1785209;
        offsets[213] = 1804128;
        offsets[214] = 1822450;
        offsets[215] = 1841078;
        offsets[216] = 1859317;
        offsets[217] = 1877078;
        offsets[218] = 1894431;
        offsets[219] = 1912274;
        offsets[220] = 1930147;
        offsets[221] = 1947924;
        offsets[222] = 1965356;
        offsets[223] = 1982554;
        offsets[224] = 1999990;
        offsets[225] = 2016664;
        offsets[226] = 2033480;
        offsets[227] = 2049481;
        offsets[228] = 2066094;
        offsets[229] = 2084492;
        offsets[230] = 2103126;
        offsets[231] = 2122064;
        offsets[232] = 2141302;
        offsets[233] = 2159983;
        offsets[234] = 2178993;
        offsets[235] = 2197521;
        offsets[236] = 2216427;
        offsets[237] = 2234019;
        offsets[238] = 2251807;
        offsets[239] = 2269437;
        offsets[240] = 2287469;

        // 2287469 + SIZES[240] 12574 = 2300043.
        offsets[241] = 2300043;
        offsets[242] = 2312370;
        offsets[243] = 2324872;
        offsets[244] = 2337199;
        offsets[245] = 2353899;
        offsets[246] = 2370783;
        offsets[247] = 2389065;
        offsets[248] = 2408079;
        offsets[249] = 2426899;
        offsets[250] = 2445584;
        offsets[251] = 2463306;
        offsets[252] = 2481220;

        // 2481220 + SIZES[252] 14244 = 2495464.
        offsets[253] = 2495464;
        offsets[254] = 2509649;
        offsets[255] = 2524669;
        offsets[256] = 2539441;
        offsets[257] = 2554612;
        offsets[258] = 2569738;
        offsets[259] = 2586040;
        offsets[260] = 2602381;
        offsets[261] = 2618508;
        offsets[262] = 2634674;
        offsets[263] = 2650724;
        offsets[264] = 2666830;

        // 2666830 + SIZES[264] 14794 = 2681624.
        offsets[265] = 2681624;
        offsets[266] = 2696443;
        offsets[267] = 2711951;
        offsets[268] = 2727295;
        offsets[269] = 2728953;
        offsets[270] = 2734375;
        offsets[271] = 2739477;
        offsets[272] = 2754555;
        offsets[273] = 2755894;
        // 2755894 + SIZES[273] 580 = 2756474, a short step between larger neighbours.
        offsets[274] = 2756474;
        offsets[275] = 2757158;
        offsets[276] = 2758470;
        // 2758470 + SIZES[276] 82381 = 2840851, the first of several steps near or above a hundred
        // thousand.
        offsets[277] = 2840851;
        offsets[278] = 2927288;
        offsets[279] = 3028363;
        offsets[280] = 3095674;
        offsets[281] = 3207688;
        offsets[282] = 3213718;
        // 3213718 + SIZES[282] 118182 = 3331900.
        offsets[283] = 3331900;
        offsets[284] = 3332283;
        offsets[285] = 3336386;
        offsets[286] = 3336819;
        offsets[287] = 3339392;
        offsets[288] = 3339845;
        offsets[289] = 3343053;

        // 3343053 + SIZES[289] 16973 = 3360026.
        offsets[290] = 3360026;
        offsets[291] = 3365399;
        offsets[292] = 3370721;
        offsets[293] = 3377811;
        offsets[294] = 3381503;
        offsets[295] = 3392393;
        offsets[296] = 3404074;
        offsets[297] = 3413495;
        offsets[298] = 3426471;
        offsets[299] = 3434775;
        // The chain holds across most runs of indexes but not at every one, so the array is not
        // sorted throughout and a maintainer cannot search it by value with a binary search or
        // assume the next slot always starts where this one ends.
        offsets[300] = 3758109;
        offsets[301] = 3459448;
        offsets[302] = 3470857;
        offsets[303] = 3482699;
        offsets[304] = 3505639;
        offsets[305] = 3528539;
        offsets[306] = 3768971;
        offsets[307] = 3553389;
        offsets[308] = 3566607;
        offsets[309] = 3570803;
        offsets[310] = 3571725;
        offsets[311] = 3578019;
        offsets[312] = 3580508;
        offsets[313] = 3586753;
        offsets[314] = 3591535;
        offsets[315] = 3596336;
        offsets[316] = 3601822;
        offsets[317] = 3607448;
        offsets[318] = 3617385;
        offsets[319] = 3628008;
        offsets[320] = 3632290;
        offsets[321] = 3780244;

        offsets[322] = 3752604;

        // 3752604 + SIZES[322] 5505 = 3758109.
        offsets[323] = 3758109;
        // SIZES[323] is never assigned and reads 0, so this value does not follow from the slot
        // before it by the chain.
        offsets[324] = 3885895;
        offsets[325] = 3899049;
        offsets[326] = 3911070;
        offsets[327] = 3924012;
        offsets[328] = 3937194;
        offsets[329] = 3948834;
        offsets[330] = 3960873;
        offsets[331] = 3977742;
        offsets[332] = 3991589;
        offsets[333] = 4002884;
        offsets[334] = 4008128;
        offsets[335] = 4014363;
        offsets[336] = 4020632;
        // 4020632 + SIZES[336] 20961 = 4041593.
        offsets[337] = 4041593;
        offsets[338] = 4046844;
        offsets[339] = 4053932;
        offsets[340] = 4059499;
        // Last slot; with SIZES[341] 12387 its span ends at 4076368 + 12387 = 4088755, the highest
        // end in the table.
        offsets[341] = 4076368;
        // The field is assigned only after every slot is written, so the published array is
        // complete when any reader first touches it.
        OFFSETS = offsets;

        // store all additional_size in a single array[]
        int[] additional_size = new int[342];

        // Slots 0 to 27 stay 0; this first size ties the two tables together, since OFFSETS[28] 0
        // plus 10461 gives OFFSETS[29].
        additional_size[28] = 10461;
        additional_size[29] = 10608;
        additional_size[30] = 10290;

        additional_size[31] = 14704;
        additional_size[32] = 14799;
        additional_size[33] = 14076;
        additional_size[34] = 14350;
        // 89288 + 132751 = 222039 equals OFFSETS[36], so changing this value without moving the
        // following offsets breaks the chain.
        additional_size[35] = 132751;

        additional_size[36] = 1689;
        additional_size[37] = 1873;
        additional_size[38] = 1504;
        additional_size[39] = 158087;
        additional_size[40] = 32238;
        additional_size[41] = 7405;
        additional_size[42] = 1953;
        additional_size[43] = 75564;

        additional_size[44] = 5462;
        additional_size[45] = 5389;
        additional_size[46] = 5787;
        additional_size[47] = 5349;
        additional_size[48] = 5528;
        additional_size[49] = 4952;
        additional_size[50] = 4118;
        additional_size[51] = 3878;
        additional_size[52] = 3208;
        additional_size[53] = 3966;
        additional_size[54] = 3437;
        additional_size[55] = 3684;
        additional_size[56] = 3973;
        additional_size[57] = 24689;

        additional_size[58] = 9484;
        additional_size[59] = 13311;
        additional_size[60] = 10715;
        additional_size[61] = 14881;
        additional_size[62] = 10068;
        additional_size[63] = 13814;
        additional_size[64] = 1645;
        additional_size[65] = 2117;
        additional_size[66] = 51834;

        // Paired with OFFSETS[67]: 713641 + 65641 = 779282, the next offset.
        additional_size[67] = 65641;

        additional_size[68] = 997;
        additional_size[69] = 1060;
        additional_size[70] = 1018;
        additional_size[71] = 1008;
        additional_size[72] = 1095;
        additional_size[73] = 4414;
        additional_size[74] = 6156;
        additional_size[75] = 6354;
        additional_size[76] = 22696;
        additional_size[77] = 21929;
        additional_size[78] = 18146;
        additional_size[79] = 18364;
        additional_size[80] = 10798;
        additional_size[81] = 8971;
        additional_size[82] = 10909;
        additional_size[83] = 10378;
        // Smallest size in the table, matching the gap between OFFSETS[84] 923575 and OFFSETS[85]
        // 923644.
        additional_size[84] = 69;
        additional_size[85] = 4974;
        additional_size[86] = 5778;
        additional_size[87] = 5967;
        additional_size[88] = 5829;
        additional_size[89] = 7167;
        additional_size[90] = 2284;
        additional_size[91] = 5917;
        additional_size[92] = 3398;
        additional_size[93] = 3753;
        additional_size[94] = 4242;
        additional_size[95] = 5845;
        additional_size[96] = 4358;
        additional_size[97] = 2824;
        additional_size[98] = 2457;
        additional_size[99] = 2909;
        additional_size[100] = 2767;
        additional_size[101] = 3628;
        additional_size[102] = 3556;
        additional_size[103] = 3315;
        additional_size[104] = 127;
        additional_size[105] = 429;
        additional_size[106] = 433;
        additional_size[107] = 2161;
        // From here through index 121 the sizes alternate around 237 and 217, matching the evenly
        // spaced offsets for the same indexes.
        additional_size[108] = 237;
        additional_size[109] = 217;
        additional_size[110] = 237;
        additional_size[111] = 217;
        additional_size[112] = 238;
        additional_size[113] = 218;
        additional_size[114] = 237;
        additional_size[115] = 218;
        additional_size[116] = 238;
        additional_size[117] = 218;
        additional_size[118] = 237;
        additional_size[119] = 218;
        additional_size[120] = 238;
        additional_size[121] = 218;
        additional_size[122] = 2243;

        additional_size[123] = 7042;

        additional_size[124] = 2677;
        additional_size[125] = 1878;
        additional_size[126] = 1856;
        additional_size[127] = 366;
        additional_size[128] = 1410;
        additional_size[129] = 337;
        additional_size[130] = 1129;
        additional_size[131] = 2499;
        additional_size[132] = 3824;
        additional_size[133] = 4995;
        additional_size[134] = 5860;
        additional_size[135] = 6538;
        additional_size[136] = 6930;
        additional_size[137] = 6984;
        additional_size[138] = 5899;
        additional_size[139] = 4213;
        additional_size[140] = 6094;
        additional_size[141] = 1100;
        additional_size[142] = 848;
        additional_size[143] = 8247;
        additional_size[144] = 8237;
        additional_size[145] = 8245;
        additional_size[146] = 4808;
        additional_size[147] = 604;
        additional_size[148] = 611;
        additional_size[149] = 7895;

        additional_size[150] = 4961;
        additional_size[151] = 626;
        additional_size[152] = 617;
        additional_size[153] = 3511;
        additional_size[154] = 287;
        additional_size[155] = 293;
        additional_size[156] = 4976;
        additional_size[157] = 614;
        additional_size[158] = 608;
        additional_size[159] = 22498;
        additional_size[160] = 20578;
        additional_size[161] = 5657;
        additional_size[162] = 666;
        additional_size[163] = 650;
        additional_size[164] = 2431;
        additional_size[165] = 2580;
        additional_size[166] = 1725;
        additional_size[167] = 2723;
        additional_size[168] = 3019;
        additional_size[169] = 2444;
        additional_size[170] = 498;
        additional_size[171] = 500;
        additional_size[172] = 392;
        additional_size[173] = 2629;
        additional_size[174] = 10737;
        additional_size[175] = 7797;
        additional_size[176] = 7798;
        additional_size[177] = 9192;
        additional_size[178] = 9181;
        additional_size[179] = 9357;
        additional_size[180] = 9389;
        additional_size[181] = 12578;
        additional_size[182] = 13196;
        additional_size[183] = 8278;
        additional_size[184] = 8314;
        additional_size[185] = 36623;
        additional_size[186] = 1248;
        additional_size[187] = 1065;
        additional_size[188] = 12539;
        additional_size[189] = 24799;
        additional_size[190] = 18991;
        additional_size[191] = 18780;
        additional_size[192] = 21964;
        additional_size[193] = 18336;
        additional_size[194] = 22431;
        additional_size[195] = 25010;
        additional_size[196] = 25122;

        // Placed alone between blank lines, yet 1542525 + 18599 = 1561124 matches OFFSETS[198].
        additional_size[197] = 18599;

        additional_size[198] = 25418;
        additional_size[199] = 13723;
        additional_size[200] = 23516;
        additional_size[201] = 7734;
        additional_size[202] = 6997;
        additional_size[203] = 7104;
        additional_size[204] = 16899;
        additional_size[205] = 16379;
        additional_size[206] = 16248;
        additional_size[207] = 16242;
        additional_size[208] = 18297;
        additional_size[209] = 17857;
        additional_size[210] = 19144;
        additional_size[211] = 18527;
        additional_size[212] = 18919;
        additional_size[213] = 18322;
        additional_size[214] = 18628;
        additional_size[215] = 18239;
        additional_size[216] = 17761;
        additional_size[217] = 17353;
        additional_size[218] = 17843;
        additional_size[219] = 17873;
        additional_size[220] = 17777;
        additional_size[221] = 17432;
        additional_size[222] = 17198;
        additional_size[223] = 17436;
        additional_size[224] = 16674;
        additional_size[225] = 16816;
        additional_size[226] = 16001;
        additional_size[227] = 16613;
        additional_size[228] = 18398;
        additional_size[229] = 18634;
        additional_size[230] = 18938;
        additional_size[231] = 19238;
        additional_size[232] = 18681;
        additional_size[233] = 19010;
        additional_size[234] = 18528;
        additional_size[235] = 18906;
        additional_size[236] = 17592;
        additional_size[237] = 17788;
        additional_size[238] = 17630;
        additional_size[239] = 18032;
        additional_size[240] = 12574;
        additional_size[241] = 12327;
        additional_size[242] = 12502;
        additional_size[243] = 12327;
        additional_size[244] = 16700;
        additional_size[245] = 16884;
        additional_size[246] = 18282;
        additional_size[247] = 19014;
        additional_size[248] = 18820;
        additional_size[249] = 18685;
        additional_size[250] = 17722;
        additional_size[251] = 17914;
        additional_size[252] = 14244;
        additional_size[253] = 14185;
        additional_size[254] = 15020;
        additional_size[255] = 14772;
        additional_size[256] = 15171;
        additional_size[257] = 15126;
        additional_size[258] = 16302;
        additional_size[259] = 16341;
        additional_size[260] = 16127;
        additional_size[261] = 16166;
        additional_size[262] = 16050;
        additional_size[263] = 16106;
        additional_size[264] = 14794;
        additional_size[265] = 14819;
        additional_size[266] = 15508;
        additional_size[267] = 15344;
        additional_size[268] = 1658;
        additional_size[269] = 5422;
        additional_size[270] = 5102;
        additional_size[271] = 15078;
        additional_size[272] = 1339;
        additional_size[273] = 580;
        additional_size[274] = 684;
        additional_size[275] = 1312;
        // 2758470 + 82381 = 2840851, the value at OFFSETS[277].
        additional_size[276] = 82381;
        additional_size[277] = 86437;
        additional_size[278] = 101075;
        additional_size[279] = 67311;
        additional_size[280] = 112014;
        additional_size[281] = 6030;
        // 3213718 + 118182 = 3331900, the value at OFFSETS[283].
        additional_size[282] = 118182;
        additional_size[283] = 383;
        additional_size[284] = 4103;
        additional_size[285] = 433;
        additional_size[286] = 2573;
        additional_size[287] = 453;
        additional_size[288] = 3208;
        additional_size[289] = 16973;

        additional_size[290] = 5373;
        additional_size[291] = 5322;
        additional_size[292] = 7090;
        additional_size[293] = 3692;
        additional_size[294] = 10890;
        additional_size[295] = 11681;
        additional_size[296] = 9421;
        additional_size[297] = 12976;
        additional_size[298] = 8304;
        additional_size[299] = 13327;
        additional_size[300] = 10862;
        additional_size[301] = 11409;
        additional_size[302] = 11842;
        additional_size[303] = 22940;
        additional_size[304] = 22900;
        additional_size[305] = 12594;
        additional_size[306] = 11273;
        additional_size[307] = 13218;
        additional_size[308] = 4196;
        additional_size[309] = 922;
        additional_size[310] = 6294;
        additional_size[311] = 2489;
        additional_size[312] = 6245;
        additional_size[313] = 4782;
        additional_size[314] = 4801;
        additional_size[315] = 5486;
        additional_size[316] = 5626;
        additional_size[317] = 9937;
        additional_size[318] = 10623;
        additional_size[319] = 4282;
        additional_size[320] = 3738;
        additional_size[321] = 105651;
        // 3752604 + 5505 = 3758109 matches OFFSETS[323].
        additional_size[322] = 5505;

        // Index 323 is skipped, so SIZES[323] keeps the default 0 while OFFSETS[323] is set.
        additional_size[324] = 13154;
        additional_size[325] = 12021;
        additional_size[326] = 12942;
        additional_size[327] = 13182;
        additional_size[328] = 11640;
        additional_size[329] = 12039;
        additional_size[330] = 16869;
        additional_size[331] = 13847;
        additional_size[332] = 11295;
        additional_size[333] = 5244;
        additional_size[334] = 6235;
        additional_size[335] = 6269;
        additional_size[336] = 20961;
        additional_size[337] = 5251;
        additional_size[338] = 7088;
        additional_size[339] = 5567;
        // Holds the same value as SIZES[330]; duplicate sizes are fine because lookups go by
        // index, and 4059499 + 16869 = 4076368 gives OFFSETS[341].
        additional_size[340] = 16869;
        // Final size, paired with OFFSETS[341] 4076368 to give an end of 4088755.
        additional_size[341] = 12387;
        // Published last, after both tables are filled, which completes class initialization.
        SIZES = additional_size;
    }
}
