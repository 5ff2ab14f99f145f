/*
 * Update record in the newer field layout, converted by the AppUpdateInfo copy constructor. Every
 * string getter returns "" for null, and every string setter stores "" for null, so readers never
 * see null text. pushMethod 0 means a local prompt and 1 means a forced update. scopeType,
 * appointCorp and appointPerson carry the same scope rules as AppUpdateInfo.
 */
package com.syvorio.base.library.update;

/**
 * 新版应用更新信息
 */
public class AppUpdateInfoNew {

    /**
     * 版本号
     */
    private int build;

    /**
     * 版本名字
     */
    private String version;

    /**
     * 版本更新描述（中文）
     */
    private String instruction;

    /**
     * 版本更新描述（英文）
     */
    private String instructionEn;

    /**
     * 更新包下载地址
     */
    private String file;

    /**
     * 更新方式 0:本地弹窗更新 1：强制更新
     */
    private int pushMethod;

    /**
     * 升级范围 0:表示全员升级 1:表示指定范围升级
     */
    private int scopeType;

    /**
     * 哪些公司的人员应该升级
     */
    private String appointCorp;

    /**
     * 哪些用户应该升级
     */
    private String appointPerson;


    public int getBuild() {
        return build;
    }

    public void setBuild(int build) {
        this.build = build;
    }

    /**
     * Holds the version name shown to users; build is the number compared when checking for
     * updates.
     */
    public String getVersion() {
        return version == null ? "" : version;
    }

    public void setVersion(String version) {
        this.version = version == null ? "" : version;
    }

    public String getInstruction() {
        return instruction == null ? "" : instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction == null ? "" : instruction;
    }

    public String getInstructionEn() {
        return instructionEn == null ? "" : instructionEn;
    }

    public void setInstructionEn(String instructionEn) {
        this.instructionEn = instructionEn == null ? "" : instructionEn;
    }

    /**
     * Download address of the update package, copied into AppUpdateInfo's url.
     */
    public String getFile() {
        return file == null ? "" : file;
    }

    public void setFile(String file) {
        this.file = file == null ? "" : file;
    }

    /**
     * Copied into AppUpdateInfo's isForce, which uses the same 0 and 1 meanings.
     */
    public int getPushMethod() {
        return pushMethod;
    }

    public void setPushMethod(int pushMethod) {
        this.pushMethod = pushMethod;
    }

    public int getScopeType() {
        return scopeType;
    }

    public void setScopeType(int scopeType) {
        this.scopeType = scopeType;
    }

    /**
     * Comma-separated company codes, copied into corpCodes.
     */
    public String getAppointCorp() {
        return appointCorp == null ? "" : appointCorp;
    }

    public void setAppointCorp(String appointCorp) {
        this.appointCorp = appointCorp == null ? "" : appointCorp;
    }

    /**
     * Comma-separated user accounts, copied into userAccounts.
     */
    public String getAppointPerson() {
        return appointPerson == null ? "" : appointPerson;
    }

    public void setAppointPerson(String appointPerson) {
        this.appointPerson = appointPerson == null ? "" : appointPerson;
    }
}
