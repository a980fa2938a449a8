create table if not exists tctb_taxcmain (id bigint primary key, orgid bigint, orgnum varchar, orgname varchar,
    unifiedsocialcode varchar, orgattr bigint, taxoffice bigint, istaxpayer varchar, taxpayertype varchar,
    financialstatement varchar, fillmainorg bigint, incometaxregion varchar, isregistedaddress varchar,
    pushstatus varchar, status varchar, version int, startperiod bigint, endperiod bigint);
create table if not exists tctb_taxcmain_category (id bigint primary key, taxcmainid bigint, taxtype bigint,
    taxcate varchar, enable varchar);
create table if not exists tctb_provisionplan (id bigint primary key, name varchar, orgid bigint, taxcategory bigint,
    sblx bigint);
create table if not exists tctb_shareplan (id bigint primary key, name varchar, orgid bigint, taxcategory bigint,
    sblx bigint, startdate date, enddate date);
create table if not exists tctb_taxcalendar (id bigint primary key, name varchar, taxcategory bigint, sblx bigint,
    deadline date);
