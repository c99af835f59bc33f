package com.seltalin.pet.utils.ftp;

/**
 * Like FTP, under /ftp_pet_baby: request, refund and report pictures (shown by Utils.GetWWWUrl2).
 */
public class FTPBaby extends FTP {
    public FTPBaby() {
        super("/ftp_pet_baby");
    }
}
