/*
 * Plain holder of a project's id and name; both stay null until their setters run, and nothing
 * checks their values.
 */
package com.calverex.smart.apartment.merchant.api.bean;

/**
 * The merchant's apartment project (a shop): its id and name.
 */
public class ProjectBean {

    private String projectId;
    private String projectName;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }
}
