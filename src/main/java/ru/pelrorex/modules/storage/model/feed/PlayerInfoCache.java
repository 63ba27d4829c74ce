/*
 * Holds one cached player profile as a DBFlow model: identity, name variants, images, flags, birth
 * data, team affiliation and a block of per-player statistics. Callers fill an instance through
 * the setters and read it back through the getters. No method derives one field from another or
 * validates its input. Equality and hashing depend only on tagId and key, so set those two before
 * the object is compared or put in a hash-based collection. Persistence behaviour itself is
 * inherited from BaseModel.
 */
package ru.pelrorex.modules.storage.model.feed;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Lombok generates toString over every field, lists included, and equals/hashCode over tagId and
 * key alone. callSuper = false keeps BaseModel's own equals and hashCode out of the comparison.
 * Two instances with tagId 5 and key "a" are therefore equal even if their names or stats differ,
 * and a null key on both sides still counts as a match.
 */
@ToString
@EqualsAndHashCode(of = {"tagId", "key"}, callSuper = false)
public class PlayerInfoCache extends BaseModel {
    // Fields are package-private, so code in the same package can read and write them without the
    // accessors. With key, tagId forms the whole equality identity. Changing either after the
    // object is in a HashSet or used as a HashMap key leaves it stored under a stale hash.
    long tagId;
    String key;

    // Stored as given; nothing here fills it from the clock or compares it to judge freshness.
    long timestamp;

    int sportId;

    // The name variants are independent strings. None falls back to another when null, so a caller
    // wanting a displayable name must choose among them itself.
    String playerName;
    String name;
    String nameLatin;
    String surname;
    String surnameLatin;
    String altName;
    String uaName;
    // Player amplua is an int, while the team block below keeps both a String ampluaTeam and an
    // int ampluaIdTeam; this class does not keep them in sync.
    int amplua;

    String avatar;
    String thumb;
    String bgImage;

    // flagIds and flagCountries are separate lists with no enforced equal length or pairing by
    // index.
    List<String> flagIds;
    List<String> flagCountries;

    String birthDate;
    String birthCountry;

    String ddate;
    String height;
    String weight;

    // Unset primitive fields read as zero, so a zero position or stat cannot be told apart from a
    // value that was never set.
    int position;

    List<String> tournamentTypes;

    long tagIdTeam;
    String tagUrlTeam;
    String nameTeam;
    String nameLatinTeam;
    String ampluaTeam;
    int ampluaIdTeam;
    String logoTeam;
    String bigLogoTeam;

    // Counters and averages are stored independently. With goalsStat 10 and matchesStat 4,
    // averageGoalsStat stays whatever was last set rather than 2.5, unless the caller computes it.
    int matchesStat;
    int goalsStat;
    int goalPassesStat;
    int goalAndPassStat;
    int yellowCardsStat;
    int whitewashMatchStat;
    int concededGoalsStat;
    int plusMinusStat;
    float averageGoalsStat;
    float averageConcededGoalsStat;

    public void setAltName(String altName) {
        this.altName = altName;
    }

    public void setAmplua(int amplua) {
        this.amplua = amplua;
    }

    public void setAmpluaIdTeam(int ampluaIdTeam) {
        this.ampluaIdTeam = ampluaIdTeam;
    }

    public void setAmpluaTeam(String ampluaTeam) {
        this.ampluaTeam = ampluaTeam;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAverageConcededGoalsStat(float averageConcededGoalsStat) {
        this.averageConcededGoalsStat = averageConcededGoalsStat;
    }

    public void setAverageGoalsStat(float averageGoalsStat) {
        this.averageGoalsStat = averageGoalsStat;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public void setBigLogoTeam(String bigLogoTeam) {
        this.bigLogoTeam = bigLogoTeam;
    }

    public void setBirthCountry(String birthCountry) {
        this.birthCountry = birthCountry;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setConcededGoalsStat(int concededGoalsStat) {
        this.concededGoalsStat = concededGoalsStat;
    }

    public void setDdate(String ddate) {
        this.ddate = ddate;
    }

    // Stores the caller's list reference directly, so later changes to that list show through this
    // object and its toString.
    public void setFlagCountries(List<String> flagCountries) {
        this.flagCountries = flagCountries;
    }

    public void setFlagIds(List<String> flagIds) {
        this.flagIds = flagIds;
    }

    public void setGoalAndPassStat(int goalAndPassStat) {
        this.goalAndPassStat = goalAndPassStat;
    }

    public void setGoalPassesStat(int goalPassesStat) {
        this.goalPassesStat = goalPassesStat;
    }

    public void setGoalsStat(int goalsStat) {
        this.goalsStat = goalsStat;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    // Part of the equality identity, like tagId, so changing it alters equals and hashCode.
    public void setKey(String key) {
        this.key = key;
    }

    public void setLogoTeam(String logoTeam) {
        this.logoTeam = logoTeam;
    }

    public void setMatchesStat(int matchesStat) {
        this.matchesStat = matchesStat;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameLatin(String nameLatin) {
        this.nameLatin = nameLatin;
    }

    public void setNameLatinTeam(String nameLatinTeam) {
        this.nameLatinTeam = nameLatinTeam;
    }

    public void setNameTeam(String nameTeam) {
        this.nameTeam = nameTeam;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public void setPlusMinusStat(int plusMinusStat) {
        this.plusMinusStat = plusMinusStat;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSportId(int sportId) {
        this.sportId = sportId;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setSurnameLatin(String surnameLatin) {
        this.surnameLatin = surnameLatin;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    public void setTagIdTeam(long tagIdTeam) {
        this.tagIdTeam = tagIdTeam;
    }

    public void setTagUrlTeam(String tagUrlTeam) {
        this.tagUrlTeam = tagUrlTeam;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    // Kept the same way as the flag lists: a shared reference, null until set.
    public void setTournamentTypes(List<String> tournamentTypes) {
        this.tournamentTypes = tournamentTypes;
    }

    public void setUaName(String uaName) {
        this.uaName = uaName;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setWhitewashMatchStat(int whitewashMatchStat) {
        this.whitewashMatchStat = whitewashMatchStat;
    }

    public void setYellowCardsStat(int yellowCardsStat) {
        this.yellowCardsStat = yellowCardsStat;
    }

    public long getTagId() {
        return tagId;
    }

    public String getKey() {
        return key;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getSportId() {
        return sportId;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getName() {
        return name;
    }

    public String getNameLatin() {
        return nameLatin;
    }

    public String getSurname() {
        return surname;
    }

    public String getSurnameLatin() {
        return surnameLatin;
    }

    public String getAltName() {
        return altName;
    }

    public String getUaName() {
        return uaName;
    }

    public int getAmplua() {
        return amplua;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getThumb() {
        return thumb;
    }

    public String getBgImage() {
        return bgImage;
    }

    // Returns the stored list itself, not a copy, so a caller that modifies it changes this cached
    // record; it returns null if the list was never set.
    public List<String> getFlagIds() {
        return flagIds;
    }

    public List<String> getFlagCountries() {
        return flagCountries;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getBirthCountry() {
        return birthCountry;
    }

    public String getDdate() {
        return ddate;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public int getPosition() {
        return position;
    }

    public List<String> getTournamentTypes() {
        return tournamentTypes;
    }

    public long getTagIdTeam() {
        return tagIdTeam;
    }

    public String getTagUrlTeam() {
        return tagUrlTeam;
    }

    public String getNameTeam() {
        return nameTeam;
    }

    public String getNameLatinTeam() {
        return nameLatinTeam;
    }

    public String getAmpluaTeam() {
        return ampluaTeam;
    }

    public int getAmpluaIdTeam() {
        return ampluaIdTeam;
    }

    public String getLogoTeam() {
        return logoTeam;
    }

    public String getBigLogoTeam() {
        return bigLogoTeam;
    }

    public int getMatchesStat() {
        return matchesStat;
    }

    public int getGoalsStat() {
        return goalsStat;
    }

    public int getGoalPassesStat() {
        return goalPassesStat;
    }

    public int getGoalAndPassStat() {
        return goalAndPassStat;
    }

    public int getYellowCardsStat() {
        return yellowCardsStat;
    }

    public int getWhitewashMatchStat() {
        return whitewashMatchStat;
    }

    public int getConcededGoalsStat() {
        return concededGoalsStat;
    }

    public int getPlusMinusStat() {
        return plusMinusStat;
    }

    public float getAverageGoalsStat() {
        return averageGoalsStat;
    }

    public float getAverageConcededGoalsStat() {
        return averageConcededGoalsStat;
    }
}
