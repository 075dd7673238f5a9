/*
 * Describes one game between a home team and an away team. On top of the inherited name fields it
 * adds the date, sport, status and broadcast station, plus each team's name, abbreviation, locale,
 * logo, record and score. Wins, losses, results and scores are strings. Ties and overtime losses
 * are primitive ints, so an unset value reads as 0. Fields such as period, gameClock,
 * isBottomHalf, stationName, dateIndex, the global ids and the season flags have no getter in this
 * class.
 */
package app.model2;

import java.util.Date;

import json.JsonKey;

public final class SportsGame extends NamedNetworkObject {
    /**
     * Typed as java.util.Date; returns null when the field was never set.
     */
    public final Date getGameDateTime() {
        return gameDateTime;
    }

    public final String getHomeLocale() {
        return homeLocale;
    }

    public final String getHomeTeamLogo() {
        return homeTeamLogo;
    }

    public final String getHomeLosses() {
        return homeLosses;
    }

    public final String getHomeAbbr() {
        return homeAbbr;
    }

    public final String getHomeName() {
        return homeName;
    }

    /**
     * Primitive, so a missing value and zero overtime losses both read as 0.
     */
    public final int getHomeOverTimeLosses() {
        return homeOverTimeLosses;
    }

    public final String getHomeResult() {
        return homeResult;
    }

    /**
     * The score is text, so numeric comparisons need the caller to parse it first.
     */
    public final String getHomeScore() {
        return homeScore;
    }

    public final int getHomeTies() {
        return homeTies;
    }

    public final String getAwayLocale() {
        return awayLocale;
    }

    /**
     * Wins are a string, while ties are an int, so the parts of a record need different handling.
     */
    public final String getHomeWins() {
        return homeWins;
    }

    public final String getSport() {
        return sport;
    }

    public final String getAwayTeamLogo() {
        return awayTeamLogo;
    }

    public final String getAwayLosses() {
        return awayLosses;
    }

    public final String getAwayAbbr() {
        return awayAbbr;
    }

    public final String getAwayName() {
        return awayName;
    }

    public final int getAwayOverTimeLosses() {
        return awayOverTimeLosses;
    }

    public final String getAwayResult() {
        return awayResult;
    }

    public final String getAwayScore() {
        return awayScore;
    }

    public final int getAwayTies() {
        return awayTies;
    }

    public final String getAwayWins() {
        return awayWins;
    }

    public final String getStationCallLetters() {
        return stationCallLetters;
    }

    public final String getGameStatus() {
        return gameStatus;
    }

    @JsonKey("gameDateTime")
    private Date gameDateTime;

    @JsonKey("homeLocale")
    private String homeLocale;

    @JsonKey("homeTeamLogo")
    private String homeTeamLogo;

    @JsonKey("homeLosses")
    private String homeLosses;

    @JsonKey("homeAbbr")
    private String homeAbbr;

    @JsonKey("homeName")
    private String homeName;

    /**
     * Unlike homeLosses, this is an int, so it cannot be null.
     */
    @JsonKey("homeOverTimeLosses")
    private int homeOverTimeLosses;

	@JsonKey("homeResult")
	private String homeResult;
	
	@JsonKey("homeScore")
	private String homeScore;
	
	@JsonKey("homeTies")
	private int homeTies;
	
	@JsonKey("stationName")
	private String stationName;
	
	@JsonKey("period")
	private String period;
	
	@JsonKey("isBottomHalf")
	private boolean isBottomHalf;
	
	@JsonKey("gameStatus")
	private String gameStatus;
	
	/**
	 * The away id is spelled awayGlobalId, while the home key below is homeGlobalID with a capital
	 * D; each annotation gives its key with that exact spelling.
	 */
	@JsonKey("awayGlobalId")
	private int awayGlobalId;
	
	@JsonKey("awayLocale")
	private String awayLocale;

	@JsonKey("awayWins")
	private String awayWins;
	
	@JsonKey("awayTeamLogo")
	private String awayTeamLogo;

	@JsonKey("awayLosses")
	private String awayLosses;
	
	@JsonKey("awayAbbr")
	private String awayAbbr;
	
	@JsonKey("awayName")
	private String awayName;

	@JsonKey("awayOverTimeLosses")
	private int awayOverTimeLosses;
	
	@JsonKey("awayResult")
	private String awayResult;
	
	@JsonKey("awayScore")
	private String awayScore;
	
	@JsonKey("awayTies")
	private int awayTies;

	@JsonKey("homeWins")
	private String homeWins;
	
	/**
	 * The key spelling differs from awayGlobalId only in the final letters' case.
	 */
	@JsonKey("homeGlobalID")
	private int homeGlobalID;
	
	@JsonKey("gameClock")
	private String gameClock;
	
	@JsonKey("dateIndex")
	private int dateIndex;
	
	@JsonKey("stationCallLetters")
	private String stationCallLetters;
	
	/**
	 * The preseason and postseason flags are ints, whereas isBottomHalf is a boolean.
	 */
	@JsonKey("isPreseason")
	private int isPreseason;
	
	@JsonKey("isPostseason")
	private int isPostseason;
	
	@JsonKey("sport")
	private String sport;
	
	/**
	 * A string here, while the team global ids are ints.
	 */
	@JsonKey("gameGlobalId")
	private String gameGlobalId;
}
