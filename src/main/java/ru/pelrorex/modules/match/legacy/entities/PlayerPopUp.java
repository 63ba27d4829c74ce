/*
 * Mutable holder of the already formatted texts for a player's pop-up on the line-up pitch. The
 * fields are CharSequence, so they can hold styled text. Nothing is formatted here, and each
 * setter only replaces its own field, so the order of the calls does not matter.
 */
package ru.pelrorex.modules.match.legacy.entities;

/**
 * Texts of the player pop-up of the line-up pitch; a null field is a row with nothing to show.
 */
public class PlayerPopUp {

    /**
     * Each field stays null until its setter is called.
     */
    private CharSequence name;
    private CharSequence age;
    private CharSequence height;
    private CharSequence weight;
    private CharSequence goals;
    private CharSequence games;
    private CharSequence goalPasses;

    public CharSequence getName() {
        return name;
    }

    public void setName(CharSequence name) {
        this.name = name;
    }

    public CharSequence getAge() {
        return age;
    }

    public void setAge(CharSequence age) {
        this.age = age;
    }

    public CharSequence getHeight() {
        return height;
    }

    public void setHeight(CharSequence height) {
        this.height = height;
    }

    public CharSequence getWeight() {
        return weight;
    }

    public void setWeight(CharSequence weight) {
        this.weight = weight;
    }

    public CharSequence getGoals() {
        return goals;
    }

    public void setGoals(CharSequence goals) {
        this.goals = goals;
    }

    public CharSequence getGames() {
        return games;
    }

    public void setGames(CharSequence games) {
        this.games = games;
    }

    public CharSequence getGoalPasses() {
        return goalPasses;
    }

    public void setGoalPasses(CharSequence goalPasses) {
        this.goalPasses = goalPasses;
    }
}
